/*
 * Declares the presenter and view pair for the forgot-password screen. The presenter takes
 * back-navigation and password-request events, and the view offers the field errors, toasts,
 * success screen and result hand-back that the presenter can trigger.
 */
package br.com.welletia.fractalauth.presentation.ui.account.forgotpwd

import br.com.welletia.fractalauth.presentation.ui.base.presenter.IBasePresenter
import br.com.welletia.fractalauth.presentation.ui.base.view.IBaseView
import br.com.welletia.fractalauth.presentation.ui.models.PFractalSecretPhrase

interface ForgotPwdContract {

    interface Presenter : IBasePresenter<View> {
        fun onNavigateBack()
        fun onRequestUserPassword(username: String)
    }

    interface View : IBaseView {
        fun navigateBack()
        fun showEmptyUsername()
        fun showInvalidEmail()
        fun showInvalidUsername()
        fun showAccountWasNeverUsed()
        fun showEmailSent()
        fun goToResetPasswordScreen(fractalId: Int, fractalSecretPhrase: PFractalSecretPhrase)
    }

}
