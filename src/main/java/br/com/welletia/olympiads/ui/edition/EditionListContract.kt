/*
 * Defines the MVP contract for the edition list screen. The Presenter takes user and lifecycle
 * requests: checking the app version, loading active and future editions and the signed-in user,
 * and handling menu and navigation taps. It answers only by calling the View's methods, which
 * render lists, dialogs and progress or open other screens.
 */
package br.com.welletia.olympiads.ui.edition

import br.com.welletia.fractalauth.presentation.ui.models.PFractalUser
import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.models.PEdition
import br.com.welletia.olympiads.ui.models.PFutureEdition
import br.com.welletia.olympiads.ui.models.PSubscriptionCategory

interface EditionListContract {

    interface Presenter : IBasePresenter<View> {
        fun onVerifyAppVersion()
        fun onLoadActiveEditions()
        fun onLoadFutureEditions()
        fun onLoadAuthenticatedUser()
        fun onShowCategoryInfo(category: PSubscriptionCategory)
        fun onShowFutureEditionBanner(coverUrl: String)
        fun onLoadEditionExams(edition: PEdition)
        fun onMakeSubscription(edition: PEdition)
        fun onMenu()
        fun onShowSupportScreen()
    }

    interface View : IBaseView {
        /**
         * The flag is the result of the remote force-update query, and the dialog is requested
         * whether it is true or false.
         */
        fun showUpdateAppDialog(forcedUpdate: Boolean)
        fun openNavigationDrawer()
        fun closeNavigationDrawer()
        fun showActiveEditions(editions: List<PEdition>)
        fun showFutureEditions(editions: List<PFutureEdition>)
        fun showFutureEditionBanner(coverUrl: String)
        fun goToExamListScreen(edition: PEdition)
        fun goToSubscriptionScreen(edition: PEdition)
        fun showAuthenticatedUser(user: PFractalUser)
        fun showSupportScreen()
        /**
         * The presenter brackets only the active-edition load with these two calls.
         */
        fun showProgress()
        fun hideProgress()
        fun showCategoryInfo(category: PSubscriptionCategory)
    }
}
