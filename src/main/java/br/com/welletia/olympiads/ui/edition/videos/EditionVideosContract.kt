/*
 * Declares the previous/next paging calls exchanged between the edition videos screen and its
 * presenter.
 */
package br.com.welletia.olympiads.ui.edition.videos

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView

interface EditionVideosContract {

    interface Presenter : IBasePresenter<View> {

        fun onPreviousQuestion()
        fun onNextQuestion()
    }

    interface View : IBaseView {

        fun goToPreviousQuestion()
        fun goToNextQuestion()
    }
}
