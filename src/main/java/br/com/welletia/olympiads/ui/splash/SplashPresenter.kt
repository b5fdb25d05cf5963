/*
 * Decides where the app goes after the splash screen. setEnvironmentServer reads the saved
 * environment, stores the matching server in the auth repository and saves the environment back,
 * then continues to isThereLoggedUser on completion or error. The login check fetches the logged
 * auth user and then the olympiad user, and verifyIfHasSubscriptions routes that user by active
 * edition subscriptions. Each subscription is observed on the UI thread and handed to
 * disposeOnDestroy.
 */
package br.com.welletia.olympiads.ui.splash

import br.com.welletia.domain.entities.session.OlympiadUser
import br.com.welletia.domain.interactors.edition.EditionUseCases
import br.com.welletia.domain.interactors.session.SessionUseCases
import br.com.welletia.domain.interactors.user.UserUseCases
import br.com.welletia.fractalauth.domain.repositories.IFractalServerRepository
import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import br.com.welletia.fractalauth.presentation.ui.mappers.ServerMapper
import br.com.welletia.fractalauth.presentation.ui.models.PFractalServer
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.mappers.PEditionMapper
import br.com.welletia.olympiads.ui.mappers.PEnvironmentMapper
import br.com.welletia.olympiads.ui.util.confirmSapientiaFlavor
import br.com.welletia.olympiads.ui.util.hasPendingInfo

import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import br.com.welletia.olympiads.ui.models.environment.PEnvironment

class SplashPresenter(
  private val fractalServerRepository: IFractalServerRepository,
  private val fractalUserRepository: IFractalUserRepository,
  private val userUseCases: UserUseCases,
  private val sessionUseCases: SessionUseCases,
  private val editionUseCases: EditionUseCases,
  private val dgServerMapper: ServerMapper,
  private val environmentMapper: PEnvironmentMapper,
  private val editionMapper: PEditionMapper
) : BasePresenter<SplashContract.View>(),
    SplashContract.Presenter {

  override fun setEnvironmentServer() {
    val completable = sessionUseCases.getSavedEnvironment()
        .map(environmentMapper::parseBack)
        .flatMapCompletable { environment ->
          fractalServerRepository.saveDgServer(
              dgServerMapper.transform(
                  when (environment.name) {
                    // Matched by enum name; any saved environment whose name is neither STAGING
                    // nor PRODUCTION selects the production server.
                    PFractalServer.STAGING.name -> PFractalServer.STAGING
                    PFractalServer.PRODUCTION.name -> PFractalServer.PRODUCTION
                    else -> PFractalServer.PRODUCTION
                  }
              )).andThen(
              sessionUseCases.saveEnvironment(
                environmentMapper.transform(
                  when (environment) {
                    // The saved value is written back unchanged, since each listed PEnvironment
                    // case maps to itself.
                    PEnvironment.STAGING -> PEnvironment.STAGING
                    PEnvironment.PRODUCTION -> PEnvironment.PRODUCTION
                  })
              )
          )
        }
    // doAfterTerminate fires after either completion or error, so the login check still runs when
    // restoring the environment fails, right after the error is shown.
    disposeOnDestroy(
        completable.observeOnUi()
            .doAfterTerminate { isThereLoggedUser() }
            .subscribeBy(onError = { view.showError(it) })
    )
  }

    override fun isThereLoggedUser() {
        val single = fractalUserRepository.loggedUser()
                .flatMap { userUseCases.getOlympiadUser() }
                .delay(1, TimeUnit.SECONDS, true)
        // Any failure, whether from the auth repository or from loading the olympiad user, sends
        // the view to login.
        disposeOnDestroy(
                single.observeOnUi()
                        .subscribeBy(
                                onError = { view.goToLoginScreen() },
                                onSuccess = {
                                    verifyIfHasSubscriptions(user = it)
                                }
                        )
        )
    }

    override fun onFillInPendingInfo() {
        view.goToCompletePersonalData()
    }

    private fun verifyIfHasSubscriptions(user: OlympiadUser) {
        val single = editionUseCases.getActiveEditions().map { editionMapper.transform(it) }
        disposeOnDestroy(
                single.observeOnUi()
                        .subscribeBy(
                                onError = { view.showError(it) },
                                onSuccess = {
                                    val editions = it.filter { it.subscriptions.isNotEmpty() }
                                    if (editions.isNotEmpty()) {
                                        // Pending personal data interrupts navigation only when
                                        // confirmSapientiaFlavor holds and the user is subscribed
                                        // to some active edition.
                                        if (confirmSapientiaFlavor() && user.hasPendingInfo()) {
                                            view.notifyPendingInfo()
                                        } else {
                                            view.goToHomeScreen()
                                        }
                                    } else {
                                        view.goToHomeScreen()
                                    }
                                }
                        )
        )
    }
}
