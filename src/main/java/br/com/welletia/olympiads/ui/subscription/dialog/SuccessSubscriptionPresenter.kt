/*
 * Relays each dismiss request from the dialog straight back to the attached view, keeping the Play
 * Store flag unchanged.
 */
package br.com.welletia.olympiads.ui.subscription.dialog

import br.com.welletia.olympiads.ui.base.presenter.BasePresenter

class SuccessSubscriptionPresenter : BasePresenter<SuccessSubscriptionContract.View>(),
  SuccessSubscriptionContract.Presenter {

  override fun onDismissDialog(goToPlayStore: Boolean) {
    view.dismissDialog(goToPlayStore)
  }
}
