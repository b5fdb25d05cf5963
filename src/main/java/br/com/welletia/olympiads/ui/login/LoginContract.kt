/*
 * Declares the login screen's view and presenter contract. The presenter receives user actions
 * such as login, account creation, environment switching, pending-info filling and version checks.
 * It answers through view calls that navigate to other screens, list environments to choose from,
 * or show update and environment-switch error dialogs.
 */
package br.com.welletia.olympiads.ui.login

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.models.environment.PEnvironment

interface LoginContract {

    interface View : IBaseView {

        fun goToCreateAccountScreen()

        fun goToFractalLoginScreen()

        fun goToCompletePersonalData()

        fun goToHomeScreen()

        fun notifyPendingInfo()

        fun showEnvironments(environments: List<PEnvironment>)

        fun showUpdateAppDialog(forcedUpdate: Boolean)

        fun showEnvironmentSwitchError()
    }

    interface Presenter : IBasePresenter<View> {

        fun onCreateAccount()

        fun onVerifyAppVersion()

        fun onSwitchEnvironment()

        fun onEnvironmentSelected(environment: PEnvironment)

        fun onLogin()

        fun authenticateOnOlympiad()

        fun onFillInPendingInfo()

    }
}
