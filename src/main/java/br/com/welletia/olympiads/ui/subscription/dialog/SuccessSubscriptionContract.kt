/*
 * View and presenter roles for the subscription success dialog; each dismissal carries a flag for
 * also opening the Play Store.
 */
package br.com.welletia.olympiads.ui.subscription.dialog

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView

interface SuccessSubscriptionContract {

  interface View : IBaseView {
    fun dismissDialog(goToPlayStore: Boolean)
  }

  interface Presenter : IBasePresenter<SuccessSubscriptionContract.View> {
    fun onDismissDialog(goToPlayStore: Boolean)
  }
}
