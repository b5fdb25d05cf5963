/*
 * Checks the typed username and, if it passes, asks the user repository to send a password email,
 * then routes each outcome to a view call. The order of checks in onRequestUserPassword decides
 * which field error appears. On the repository stream, an AuthException shows the invalid-username
 * toast, any other error goes to showError, and completion goes to showEmailSent.
 */
package br.com.welletia.fractalauth.presentation.ui.account.forgotpwd

import br.com.welletia.datagateway.exceptions.AuthException
import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import br.com.welletia.fractalauth.presentation.ui.base.presenter.BasePresenter
import br.com.welletia.fractalauth.presentation.utils.extensions.isEmailInvalid

import io.reactivex.rxkotlin.subscribeBy

class ForgotPwdPresenter(private val fractalUserRepository: IFractalUserRepository) :
    BasePresenter<ForgotPwdContract.View>(),
    ForgotPwdContract.Presenter {

    override fun onNavigateBack() {
        this.view.navigateBack()
    }

    /**
     * Checks run from top to bottom, so a blank or whitespace-only entry gets the required-field
     * error and never reaches the email check.
     */
    override fun onRequestUserPassword(username: String) {
        when {
            username.isBlank() -> {
                view.showEmptyUsername()
            }

            username.isEmailInvalid() -> {
                view.showInvalidEmail()
            }

            else -> {
                this.requestUserPassword(username)
            }
        }
    }

    private fun requestUserPassword(username: String) {
        disposeOnDestroy(
            fractalUserRepository.requestPwdOnFractal(username)
                .observeOnUi()
                .progressDialogOnUi()
                .subscribeBy(
                    onError = {
                        when (it) {
                            is AuthException -> view.showInvalidUsername()
                            else -> view.showError(it)
                        }
                    },
                    onComplete = {
                        view.showEmailSent()
                    }
                )
        )
    }
}
