/*
 * Defines the login screen's contract: the presenter receives user actions (sign-in, sign-up,
 * forgot password, back) and answers by calling view methods that navigate or show one specific
 * input or credentials error.
 */
package br.com.welletia.fractalauth.presentation.ui.account.login

import br.com.welletia.fractalauth.presentation.ui.base.presenter.IBasePresenter
import br.com.welletia.fractalauth.presentation.ui.base.view.IBaseView

interface FractalLoginContract {

    interface Presenter : IBasePresenter<View> {
        fun onNavigateBack()
        fun onSignIn(username: String, password: String, appId: Int)
        fun onSignUp()
        /**
         * The username may be null and is handed on unchanged to the forgot-password screen.
         */
        fun onForgotPassword(username: String?)
    }

    interface View : IBaseView {
        fun goToLoginScreen()
        fun goToHomeScreen()
        fun goToSignUpScreen()
        fun goToForgotPasswordScreen(username: String?)
        fun showEmptyUsernameError()
        fun showInvalidEmailError()
        fun showEmptyPasswordError()
        fun showInvalidPasswordError()
        fun showInvalidCredentialsError()
    }
}
