/*
 * Roles for the school-request confirmation dialog: the presenter loads the logged user so the
 * view can show their email, and handles dismissal.
 */
package br.com.welletia.olympiads.ui.subscription.dialog.school

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView

interface SuccessSchoolRequestContract {

  interface View : IBaseView {
    fun dismissDialog()
    fun showSuccessfulMessage(email: String)
  }

  interface Presenter : IBasePresenter<SuccessSchoolRequestContract.View> {
    fun onDismissDialog()
    fun onLoadLoggedUser()
  }
}
