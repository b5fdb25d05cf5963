/*
 * Drives the login screen: it compares the installed build with the published app version, sends
 * the login and sign-up actions to the view, and switches the backend between staging and
 * production. After the external login, the chain authenticateOnOlympiad, then authenticateUser,
 * then verifyIfHasSubscriptions takes the logged user, trades its SSO token for a session, loads
 * the olympiad user and checks active editions. That check decides between a pending-info prompt
 * and the home screen. Every subscription goes through disposeOnDestroy, so it is tied to the
 * presenter's lifetime.
 */
package br.com.welletia.olympiads.ui.login

import br.com.welletia.domain.entities.session.OlympiadUser
import br.com.welletia.domain.interactors.edition.EditionUseCases
import br.com.welletia.domain.interactors.firebase.AppInfoUseCases
import br.com.welletia.domain.interactors.session.SessionUseCases
import br.com.welletia.domain.interactors.user.UserUseCases
import br.com.welletia.fractalauth.domain.repositories.IFractalServerRepository
import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import br.com.welletia.fractalauth.presentation.ui.mappers.PFractalUserMapper
import br.com.welletia.fractalauth.presentation.ui.mappers.ServerMapper
import br.com.welletia.fractalauth.presentation.ui.models.PFractalServer
import br.com.welletia.fractalauth.presentation.ui.models.PFractalUser
import br.com.welletia.olympiads.BuildConfig
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.mappers.PEditionMapper
import br.com.welletia.olympiads.ui.mappers.PEnvironmentMapper
import br.com.welletia.olympiads.ui.models.environment.PEnvironment
import br.com.welletia.olympiads.ui.util.confirmSapientiaFlavor
import br.com.welletia.olympiads.ui.util.hasPendingInfo

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class LoginPresenter(
    private val fractalServerRepository: IFractalServerRepository,
    private val fractalUserRepository: IFractalUserRepository,
    private val userUseCases: UserUseCases,
    private val sessionUseCases: SessionUseCases,
    private val appInfoUseCases: AppInfoUseCases,
    private val editionUseCases: EditionUseCases,
    private val dgServerMapper: ServerMapper,
    private val fractalUserMapper: PFractalUserMapper,
    private val environmentMapper: PEnvironmentMapper,
    private val editionMapper: PEditionMapper
) : BasePresenter<LoginContract.View>(), LoginContract.Presenter {

    override fun onVerifyAppVersion() {
        disposeOnDestroy(
            appInfoUseCases.getAppVersion()
                .subscribeBy(
                    onError = { view.showError(it) },
                    onSuccess = { version ->
                        if (!BuildConfig.VERSION_NAME.contains(version)) {
                            // The forced-update query runs only when the versions differ, and its
                            // result goes straight to the update dialog.
                            verifyForcedAppUpdate()
                        }
                    }
                )
        )
    }

    override fun onLogin() {
        view.goToFractalLoginScreen()
    }

    override fun onCreateAccount() {
        view.goToCreateAccountScreen()
    }

    override fun onSwitchEnvironment() {
        view.showEnvironments(PEnvironment.values().toList())
    }

    override fun onEnvironmentSelected(environment: PEnvironment) {
        // The match is on the enum name, and any value other than STAGING or PRODUCTION falls back
        // to the staging server.
        val server = when (environment.name) {
            PEnvironment.STAGING.name -> PFractalServer.STAGING
            PEnvironment.PRODUCTION.name -> PFractalServer.PRODUCTION
            else -> PFractalServer.STAGING
        }

        // merge subscribes to both saves together and completes only when both complete. An error
        // from either one shows the switch error. There is no completion handler, so a successful
        // switch shows nothing.
        disposeOnDestroy(
            Completable.merge(
                listOf(
                    fractalServerRepository.saveDgServer(dgServerMapper.transform(server)),
                    sessionUseCases.saveEnvironment(
                        environmentMapper.transform(environment)
                    )
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        view.showEnvironmentSwitchError()
                        it.printStackTrace()
                    }
                )
        )
    }

    /**
     * The stored user is mapped to the presentation model first, because authenticateUser needs
     * its fractalSsoToken.
     */
    override fun authenticateOnOlympiad() {
        disposeOnDestroy(
            fractalUserRepository.loggedUser()
                .map { fractalUserMapper.transform(it) }
                .observeOnUi()
                .subscribeBy(
                    onError = { view.showError(it) },
                    onSuccess = { authenticateUser(it) }
                )
        )
    }

    /**
     * This is reached from the view, for example after notifyPendingInfo, and only navigates to
     * the personal-data form.
     */
    override fun onFillInPendingInfo() {
        view.goToCompletePersonalData()
    }

    // region Private functions

    private fun verifyForcedAppUpdate() {
        disposeOnDestroy(
            appInfoUseCases.forceUpdateApp()
                .subscribeBy(
                    onError = { view.showError(it) },
                    onSuccess = { view.showUpdateAppDialog(it) }
                )
        )
    }

    private fun authenticateUser(user: PFractalUser) {
        disposeOnDestroy(
            sessionUseCases.authenticateUser(user.fractalSsoToken)
                    .andThen<OlympiadUser>(userUseCases.getOlympiadUser())
                    .observeOnUi(false)
                    .progressDialogOnUi()
                .subscribeBy(
                    onError = { view.showError(it) },
                    onSuccess = { verifyIfHasSubscriptions(it) }
                )
        )
    }

    private fun verifyIfHasSubscriptions(user: OlympiadUser) {
        disposeOnDestroy(
            editionUseCases.getActiveEditions()
                .map { editionMapper.transform(it) }
                .observeOnUi()
                .subscribeBy(
                    onError = { view.showError(it) },
                    onSuccess = { editions ->
                        val hasSubscriptions = editions.filter {
                            it.subscriptions.isNotEmpty()
                        }.isNotEmpty()

                        if (hasSubscriptions) {
                            // The pending-info prompt appears only for a user with subscriptions,
                            // when both confirmSapientiaFlavor and hasPendingInfo are true. Every
                            // other case goes to the home screen.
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
    // endregion
}
