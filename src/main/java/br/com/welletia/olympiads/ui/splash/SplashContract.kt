/*
 * Contract between the splash view and its presenter: the presenter picks the server environment,
 * checks the session, and sends the view to home, login or personal-data screens.
 */
package br.com.welletia.olympiads.ui.splash

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView

interface SplashContract {

  interface View : IBaseView {
      fun goToHomeScreen()
      fun goToLoginScreen()
      fun notifyPendingInfo()
      fun goToCompletePersonalData()
  }

  interface Presenter : IBasePresenter<SplashContract.View> {
    fun setEnvironmentServer()

      fun isThereLoggedUser()

    fun onFillInPendingInfo()
  }
}
