/*
 * Pairs the password-change success screen's presenter, which only handles the close action, with
 * a view that performs the navigation back.
 */
package br.com.welletia.fractalauth.presentation.ui.account.forgotpwd.success

import br.com.welletia.fractalauth.presentation.ui.base.presenter.IBasePresenter
import br.com.welletia.fractalauth.presentation.ui.base.view.IBaseView

interface ChangePwdSuccessContract {

    interface Presenter : IBasePresenter<View> {
        fun onClose()
    }

    interface View : IBaseView {
        fun navigateBack()
    }
}
