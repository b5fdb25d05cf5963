/*
 * Pairs the video page's view and presenter: the presenter takes possibly null raw content and
 * answers through showVideo.
 */
package br.com.welletia.olympiads.ui.edition.videos.fragment

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView

interface EditionVideoFragmentContract {

    interface View : IBaseView {

        fun showVideo(content: String)

    }

    interface Presenter : IBasePresenter<View> {

        fun onVideoRequired(content: String?)

    }

}
