/*
 * Backs the school-request confirmation dialog. It fetches the logged-in user from the injected
 * repository, maps it to a presentation model, and passes either the email or the error to the
 * attached view. Dismissal is forwarded to the view unchanged.
 */
package br.com.welletia.olympiads.ui.subscription.dialog.school

import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import br.com.welletia.fractalauth.presentation.ui.mappers.PFractalUserMapper
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter

import io.reactivex.rxkotlin.subscribeBy

class SuccessSchoolRequestPresenter(
  private val fractalUserRepository: IFractalUserRepository,
  private val fractalUserMapper: PFractalUserMapper
) : BasePresenter<SuccessSchoolRequestContract.View>(), SuccessSchoolRequestContract.Presenter {

  override fun onLoadLoggedUser() {
    // The subscription is handed to disposeOnDestroy, and results pass through observeOnUi before
    // they reach the view.
    disposeOnDestroy(fractalUserRepository.loggedUser()
        .map(fractalUserMapper::transform)
        .observeOnUi()
        .subscribeBy(
            onError = {
              view.showError(it)
            },
            onSuccess = {
              view.showSuccessfulMessage(it.email)
            }
        ))
  }

  override fun onDismissDialog() {
    view.dismissDialog()
  }
}
