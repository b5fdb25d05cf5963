/*
 * Handles the close action on the password-change success screen by asking the attached view to
 * navigate back.
 */
package br.com.welletia.fractalauth.presentation.ui.account.forgotpwd.success

import br.com.welletia.fractalauth.presentation.ui.base.presenter.BasePresenter

class ChangePwdSuccessPresenter : BasePresenter<ChangePwdSuccessContract.View>(),
    ChangePwdSuccessContract.Presenter {

    override fun onClose() {
        view.navigateBack()
    }
}
