/*
 * Declares the sign-up screen's pairing of view and presenter. The presenter receives the raw form
 * values and an app id. The view offers one callback for each field's empty or invalid state, plus
 * one for a mismatch, one for an email already in use, and two navigation calls.
 */
package br.com.welletia.fractalauth.presentation.ui.account.signup

import br.com.welletia.fractalauth.presentation.ui.base.presenter.IBasePresenter
import br.com.welletia.fractalauth.presentation.ui.base.view.IBaseView

internal interface SignUpContract {

    interface View : IBaseView {

        fun showEmptyEmail()
        fun showInvalidEmail()
        fun showEmailAlreadyInUse()

        fun showEmptyPassword()
        fun showInvalidPassword()

        fun showEmptyName()
        fun showInvalidName()

        fun showEmptyConfirmPassword()
        fun showInvalidConfirmPassword()
        fun showNotMatchPassword()

        /**
         * Called by the presenter once sign-up completes. navigateBack is the reply to a
         * user-requested onNavigateBack.
         */
        fun goToPreviousScreen()
        fun navigateBack()
    }

    interface Presenter : IBasePresenter<View> {

        fun onNavigateBack()

        fun onSignUpUser(
            name: String,
            email: String,
            password: String,
            confirmPassword: String,
            appId: Int
        )
    }
}
