/*
 * Validates the sign-up form and reports at most one field error per submission. Only when every
 * field passes does it ask the repository to register the user. The registration result then maps
 * to the view: success returns to the previous screen, and a rejected email gets its own message.
 * The subscription is passed to disposeOnDestroy, tying the request to the presenter's lifecycle.
 */
package br.com.welletia.fractalauth.presentation.ui.account.signup

import br.com.welletia.datagateway.exceptions.UnprocessableEntityException
import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import br.com.welletia.fractalauth.presentation.ui.base.presenter.BasePresenter
import br.com.welletia.fractalauth.presentation.utils.extensions.isEmailInvalid
import br.com.welletia.fractalauth.presentation.utils.extensions.isNameInvalid
import br.com.welletia.fractalauth.presentation.utils.extensions.isPasswordInvalid

import io.reactivex.rxkotlin.subscribeBy

internal class SignUpPresenter(
    private val fractalUserRepository: IFractalUserRepository
) : BasePresenter<SignUpContract.View>(),
    SignUpContract.Presenter {

    override fun onNavigateBack() {
        view.navigateBack()
    }

    override fun onSignUpUser(name: String, email: String, password: String, confirmPassword: String, appId: Int) {
        // Branches run top-down and stop at the first match, so fields are checked in the order
        // name, email, password, confirmation. For example, a blank name with a malformed email
        // shows only the empty-name error.
        when {
            // The blank check precedes the format check, so whitespace-only input is reported as
            // empty rather than invalid.
            name.isBlank() -> view.showEmptyName()
            name.isNameInvalid() -> view.showInvalidName()

            email.isBlank() -> view.showEmptyEmail()
            email.isEmailInvalid() -> view.showInvalidEmail()

            password.isBlank() -> view.showEmptyPassword()
            password.isPasswordInvalid() -> view.showInvalidPassword()

            confirmPassword.isBlank() -> view.showEmptyConfirmPassword()
            confirmPassword.isPasswordInvalid() -> view.showInvalidConfirmPassword()
            // The mismatch is tested only after both passwords are individually non-blank and pass
            // isPasswordInvalid.
            confirmPassword != password -> view.showNotMatchPassword()
            else -> signUpUser(name, email, password, appId)
        }
    }

    private fun signUpUser(name: String, email: String, password: String, appId: Int) {
        // An UnprocessableEntityException from the repository is read as the email already being
        // registered. Any other error goes to the generic showError.
        disposeOnDestroy(
            fractalUserRepository.signUpOnFractal(name, email, password, appId)
                .observeOnUi()
                .progressDialogOnUi()
                .subscribeBy(
                    onError = {
                        when (it) {
                            is UnprocessableEntityException -> view.showEmailAlreadyInUse()
                            else -> view.showError(it)
                        }
                    },
                    onComplete = { view.goToPreviousScreen() }
                )
        )
    }
}
