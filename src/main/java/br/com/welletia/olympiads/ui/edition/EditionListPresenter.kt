/*
 * Drives the edition list screen by turning reactive use-case and repository calls into View
 * calls. Each load subscribes to a one-shot source and maps domain entities to presentation models
 * with the injected mappers. Success goes to a View show method and failure to view.showError.
 * Every subscription is passed to disposeOnDestroy, which ties it to the presenter's lifetime. The
 * version check chains two remote calls, and the second runs only when the fetched tag isn't found
 * in VERSION_NAME. The remaining handlers pass taps straight through to View navigation methods.
 */
package br.com.welletia.olympiads.ui.edition

import br.com.welletia.domain.interactors.edition.EditionUseCases
import br.com.welletia.domain.interactors.firebase.AppInfoUseCases
import br.com.welletia.fractalauth.domain.entities.User
import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import br.com.welletia.fractalauth.presentation.ui.mappers.PFractalUserMapper
import br.com.welletia.olympiads.BuildConfig
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.mappers.PEditionMapper
import br.com.welletia.olympiads.ui.mappers.PFutureEditionMapper
import br.com.welletia.olympiads.ui.models.PEdition
import br.com.welletia.olympiads.ui.models.PSubscriptionCategory
import io.reactivex.rxkotlin.subscribeBy

class EditionListPresenter(
        private val fractalUserRepository: IFractalUserRepository,
        private val appInfoUseCases: AppInfoUseCases,
        private val editionUseCases: EditionUseCases,
        private val fractalUserMapper: PFractalUserMapper,
        private val editionMapper: PEditionMapper,
        private val futureEditionMapper: PFutureEditionMapper
) : BasePresenter<EditionListContract.View>(), EditionListContract.Presenter {

    override fun onVerifyAppVersion() {
        // Unlike the load methods, neither this chain nor verifyForcedAppUpdate calls observeOnUi,
        // so the callbacks run on whatever thread the source delivers on.
        disposeOnDestroy(appInfoUseCases.getAppVersion()
                .subscribeBy(
                        onSuccess = { tag ->
                            // Only ask about a forced update when the remote version isn't part of this build's version
                            if (!BuildConfig.VERSION_NAME.contains(tag)) {
                                // Example: with VERSION_NAME "2.3.1-beta", tag "2.3.1" is a
                                // substring, so the second query is skipped. Tag "2.4.0" is not,
                                // so the forced-update query runs. Any tag that is a substring,
                                // such as "2.3", also skips it.
                                verifyForcedAppUpdate()
                            }
                        },
                        onError = { view.showError(it) }
                ))
    }

    override fun onLoadActiveEditions() {
        disposeOnDestroy(
                editionUseCases.getActiveEditions()
                        .map {
                            // The mapping comes before observeOnUi, so it runs on the source's
                            // thread and only the already mapped list is delivered to the UI
                            // scheduler.
                            editionMapper.transform(it)
                        }
                        .observeOnUi()
                        .doOnSubscribe {
                            view.showProgress()
                        }
                        .doAfterTerminate {
                            // doAfterTerminate fires after showActiveEditions or showError has
                            // returned, so the progress indicator covers both success and failure.
                            view.hideProgress()
                        }
                        .subscribeBy(
                                onSuccess = view::showActiveEditions,
                                onError = {
                                    view.showError(it)
                                }
                        )
        )
    }

    override fun onLoadFutureEditions() {
        disposeOnDestroy(
                editionUseCases.getFutureEditions()
                        .map {
                            // This load has no progress indicator, unlike the active-edition load.
                            futureEditionMapper.transform(it)
                        }
                        .observeOnUi()
                        .subscribeBy(
                                onSuccess = {
                                    view.showFutureEditions(it)
                                },
                                onError = {
                                    view.showError(it)
                                }
                        )
        )
    }

    override fun onLoadAuthenticatedUser() {
        disposeOnDestroy(
                fractalUserRepository.loggedUser()
                        .observeOnUi()
                        .map { user: User ->
                            fractalUserMapper.transform(user)
                        }
                        .subscribeBy(
                                onSuccess = {
                                    view.showAuthenticatedUser(it)
                                },
                                onError = {
                                    view.showError(it)
                                }
                        )
        )
    }

    override fun onShowCategoryInfo(category: PSubscriptionCategory) {
        view.showCategoryInfo(category)
    }

    override fun onShowFutureEditionBanner(coverUrl: String) {
        view.showFutureEditionBanner(coverUrl)
    }

    override fun onLoadEditionExams(edition: PEdition) {
        view.goToExamListScreen(edition)
    }

    override fun onMakeSubscription(edition: PEdition) {
        view.goToSubscriptionScreen(edition)
    }

    override fun onMenu() {
        view.openNavigationDrawer()
    }

    override fun onShowSupportScreen() {
        view.showSupportScreen()
    }

    /**
     * This is reached only from onVerifyAppVersion's success branch. The boolean is forwarded
     * unchanged, so an update dialog is requested even when no forced update is reported.
     */
    private fun verifyForcedAppUpdate() {
        disposeOnDestroy(appInfoUseCases.forceUpdateApp()
                .subscribeBy(
                        onSuccess = { showForceAppUpdate ->
                            view.showUpdateAppDialog(showForceAppUpdate)
                        },
                        onError = { view.showError(it) }
                ))
    }
}
