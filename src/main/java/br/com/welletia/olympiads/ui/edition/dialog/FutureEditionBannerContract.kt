/*
 * Declares the calls exchanged between the future-edition banner dialog and its presenter when the
 * dialog is dismissed.
 */
package br.com.welletia.olympiads.ui.edition.dialog

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView

interface FutureEditionBannerContract {

    interface Presenter : IBasePresenter<View> {
        /**
         * Called by the view on a close request; the flag is passed back unchanged to the view.
         */
        fun onDismissDialog(goToPlayStore: Boolean)
    }

    interface View : IBaseView {
        fun dismissDialog(goToPlayStore: Boolean)
    }
}
