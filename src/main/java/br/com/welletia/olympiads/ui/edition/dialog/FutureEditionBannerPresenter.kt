/*
 * Forwards each dismiss request from the banner dialog straight back to its attached view, with no
 * logic of its own.
 */
package br.com.welletia.olympiads.ui.edition.dialog

import br.com.welletia.olympiads.ui.base.presenter.BasePresenter

class FutureEditionBannerPresenter : BasePresenter<FutureEditionBannerContract.View>(),
    FutureEditionBannerContract.Presenter {

    override fun onDismissDialog(goToPlayStore: Boolean) {
        view.dismissDialog(goToPlayStore)
    }
}
