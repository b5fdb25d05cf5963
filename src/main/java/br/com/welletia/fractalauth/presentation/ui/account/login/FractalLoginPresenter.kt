/*
 * Validates login input and authenticates through the user repository, routing each outcome to the
 * view. Sign-in checks stop at the first failure, so only input passing all four reaches the
 * repository; the other actions only forward navigation to the view.
 */
package br.com.welletia.fractalauth.presentation.ui.account.login

import br.com.welletia.datagateway.exceptions.AuthException
import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import br.com.welletia.fractalauth.presentation.ui.base.presenter.BasePresenter
import br.com.welletia.fractalauth.presentation.utils.extensions.isEmailInvalid
import br.com.welletia.fractalauth.presentation.utils.extensions.isPasswordInvalid
import io.reactivex.rxkotlin.subscribeBy

class FractalLoginPresenter constructor(
    private val fractalUserRepository: IFractalUserRepository
) : BasePresenter<FractalLoginContract.View>(), FractalLoginContract.Presenter {

    override fun onNavigateBack() {
        view.goToLoginScreen()
    }

    override fun onForgotPassword(username: String?) {
        view.goToForgotPasswordScreen(username)
    }

    override fun onSignIn(username: String, password: String, appId: Int) {
        // Order decides which error shows: a username of "" reports only the empty-username error,
        // and the password is not checked until the username passes both checks.
        when {
            username.isBlank() -> view.showEmptyUsernameError()
            username.isEmailInvalid() -> view.showInvalidEmailError()
            password.isBlank() -> view.showEmptyPasswordError()
            password.isPasswordInvalid() -> view.showInvalidPasswordError()
            else -> authenticateUser(username, password, appId)
        }
    }

    override fun onSignUp() {
        view.goToSignUpScreen()
    }

    /**
     * Success completes without a value and opens the home screen; an AuthException counts as
     * rejected credentials, while any other error goes to the view's generic showError.
     */
    private fun authenticateUser(username: String, password: String, appId: Int) {
        disposeOnDestroy(
            fractalUserRepository
                .authenticateOnFractal(username, password, appId)
                .observeOnUi()
                .progressDialogOnUi()
                .subscribeBy(
                    onError = {
                        when (it) {
                            is AuthException -> view.showInvalidCredentialsError()
                            else -> view.showError(it)
                        }
                    },
                    onComplete = {
                        view.goToHomeScreen()
                    }
                )
        )
    }
}
