/*
 * An Activity that lists olympiad editions and serves as the View for an injected presenter.
 * onCreate attaches itself to the presenter, sets up the drawer, toolbar and three recycler lists,
 * and starts SaveParticipationService. Each onResume asks the presenter to reload active editions,
 * future editions (pocket or mncti flavors only) and the app version check, and the presenter
 * answers through the show* and goTo* callbacks. Flavor checks pick which layout is filled: the
 * general block for most flavors, the pocket block for pocket or mncti. Adapter item actions come
 * back through setClick, which routes them to presenter calls.
 */
package br.com.welletia.olympiads.ui.edition

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.welletia.fractalauth.presentation.ui.models.PFractalUser
import br.com.welletia.fractalauth.presentation.utils.extensions.hide
import br.com.welletia.fractalauth.presentation.utils.extensions.show
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.service.SaveParticipationService
import br.com.welletia.olympiads.ui.base.adapter.ListableRvAdapter
import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.edition.adapters.ScrollZoomLayoutManager
import br.com.welletia.olympiads.ui.edition.binders.EditionListBinder
import br.com.welletia.olympiads.ui.edition.binders.FutureEditionBinder
import br.com.welletia.olympiads.ui.edition.dialog.FutureEditionBannerView
import br.com.welletia.olympiads.ui.exam.list.ExamListView
import br.com.welletia.olympiads.ui.models.PEdition
import br.com.welletia.olympiads.ui.models.PFutureEdition
import br.com.welletia.olympiads.ui.models.PSubscriptionCategory
import br.com.welletia.olympiads.ui.models.PSubscriptionStatus
import br.com.welletia.olympiads.ui.subscription.PersonalDataView
import br.com.welletia.olympiads.ui.util.confirmMnctiFlavor
import br.com.welletia.olympiads.ui.util.confirmOpeconFlavor
import br.com.welletia.olympiads.ui.util.confirmPocketFlavor
import br.com.welletia.olympiads.ui.util.confirmSapientiaFlavor
import br.com.welletia.olympiads.ui.util.listableAdapter
import br.com.welletia.olympiads.ui.util.loadImgFromUrl
import br.com.welletia.olympiads.ui.util.makeAction
import br.com.welletia.olympiads.ui.util.makeGone
import br.com.welletia.olympiads.ui.util.makeVisible
import br.com.welletia.olympiads.ui.util.toArrayList
import com.google.android.material.navigation.NavigationView
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.view_edition_list.*
import org.koin.android.ext.android.inject

class EditionListView : BaseView(),
    EditionListContract.View {

    /**
     * Koin resolves the presenter lazily, on its first use in onCreate.
     */
    private val presenter: EditionListContract.Presenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_edition_list)

        // attachView must come before setupView, because setupView calls
        // presenter.onLoadAuthenticatedUser, which answers through this view.
        presenter.attachView(this)
        setupView()

        // The service is started on every creation of the Activity, including recreation after a
        // configuration change.
        startService(Intent(this, SaveParticipationService::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume rather than onCreate refreshes subscription statuses when the user
        // returns from the exam or subscription screens.
        presenter.onLoadActiveEditions()
        makeAction(confirmPocketFlavor() || confirmMnctiFlavor()) {
            presenter.onLoadFutureEditions()
        }
        presenter.onVerifyAppVersion()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showDeviceIsOffline() {
        super.showDeviceIsOffline()
        // The ?. skips the banner update if the synthetic view lookup yields null.
        txtEditionsConnectivity?.run {
            setBackgroundColor(ContextCompat.getColor(this@EditionListView, R.color.red))
            text = getString(R.string.error_no_connection_advice)
            makeVisible()
        }
    }

    override fun hideDeviceIsOffline() {
        super.hideDeviceIsOffline()
        txtEditionsConnectivity?.run { makeGone() }
    }

    override fun logout() {
        // The drawer is closed before the base logout runs, so it is not left open.
        closeNavigationDrawer()
        super.logout()
    }

    override fun showProgress() {
        // The two conditions are exact opposites, so only one of the general or pocket containers
        // is hidden while loading; hideProgress mirrors this.
        makeAction(!confirmPocketFlavor() && !confirmMnctiFlavor()) { scrollEditionsGeneral.makeGone() }
        makeAction(confirmPocketFlavor() || confirmMnctiFlavor()) { constraintEditionsPocket.makeGone() }
        progressBarEditions.show()
    }

    override fun hideProgress() {
        makeAction(!confirmPocketFlavor() && !confirmMnctiFlavor()) { scrollEditionsGeneral.makeVisible() }
        makeAction(confirmPocketFlavor() || confirmMnctiFlavor()) { constraintEditionsPocket.makeVisible() }
        progressBarEditions.hide()
    }

    override fun openNavigationDrawer(): Unit = drawerLayout
        .openDrawer(GravityCompat.START)

    override fun closeNavigationDrawer(): Unit = drawerLayout
        .closeDrawer(GravityCompat.START)

    override fun showAuthenticatedUser(user: PFractalUser) {
        // Each call inflates another header view into the drawer. The email is formatted through
        // the menu_email string, and the photo falls back to a placeholder.
        with(navigationView) {
            inflateHeaderView(R.layout.view_navigation_header).run {
                findViewById<TextView>(R.id.txtHeaderUsername).text = user.name
                findViewById<TextView>(R.id.txtHeaderEmailId).text = getString(R.string.menu_email, user.email)
                findViewById<CircleImageView>(R.id.imgHeaderPhoto).loadImgFromUrl(user.photoUrl, R.drawable.ic_photo_placeholder)
            }
        }
    }

    override fun showUpdateAppDialog(forcedUpdate: Boolean) {
        // With forcedUpdate true, there is no negative button and the dialog cannot be cancelled.
        // The only way out is the Play Store button. With false, a "no" button dismisses the
        // dialog.
        val builder = AlertDialog.Builder(this).setMessage(R.string.update_app_message)
        if (!forcedUpdate) {
            builder.setNegativeButton(getString(R.string.update_app_message_no)) { dialog, _ -> dialog.dismiss() }
        }

        builder.setPositiveButton(getString(R.string.update_app_message_yes)) { _, _ -> goToPlayStore() }
            .setCancelable(false)
            .show()
    }

    override fun showActiveEditions(editions: List<PEdition>) {
        // The same edition list fills the active recycler in the general layout or the pocket
        // recycler in the pocket or mncti layout. An empty list hides the recycler and shows the
        // matching "no editions" text.
        makeAction(!confirmPocketFlavor() && !confirmMnctiFlavor()) {
            txtActiveEditions.makeVisible()
            with(recyclerActiveEditions) {
                val noEditions = editions.isEmpty()
                setVisibility(noEditions, this, txtNoActiveEditions)
                setClick(editions, this)
            }
        }
        makeAction(confirmPocketFlavor() || confirmMnctiFlavor()) {
            txtPocketEditions.makeVisible()
            with(recyclerPocketEditions) {
                val noEditions = editions.isEmpty()
                setVisibility(noEditions, this, txtNoPocketEditions)
                setClick(editions, this)
            }
        }
    }

    override fun showFutureEditions(editions: List<PFutureEdition>) {
        // This method is only triggered from onResume for pocket or mncti flavors. Empty input
        // shows txtNoFutureEditions instead of the horizontal list.
        txtFutureEditions.makeVisible()
        with(recyclerFutureEditions) {
            val noEditions = editions.isEmpty()
            setVisibility(noEditions, this, txtNoFutureEditions)
            setClick(editions, this)
        }
    }

    override fun showCategoryInfo(category: PSubscriptionCategory) {
        AlertDialog.Builder(this).run {
            // Only ABERTA and REGULAR have explanation texts. Any other category opens a dialog
            // with an empty message and just an OK button.
            val message = when (category) {
                PSubscriptionCategory.ABERTA -> getString(R.string.edition_opened_category_info)
                PSubscriptionCategory.REGULAR -> getString(R.string.edition_regular_category_info)
                else -> ""
            }
            setMessage(message).setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }.create().show()
        }
    }

    /**
     * The edition id goes to ExamListView under the "editionIdKey" extra.
     */
    override fun goToExamListScreen(edition: PEdition): Unit = startActivity(
        Intent(this, ExamListView::class.java).apply { putExtra("editionIdKey", edition.id) }
    )

    override fun goToSubscriptionScreen(edition: PEdition): Unit = startActivity(
        Intent(this, PersonalDataView::class.java).apply {
            putExtra("editionIdKey", edition.id)
            putExtra("countryKey", edition.country)
            // Only the first phase's categories are passed. first() throws NoSuchElementException
            // if the edition has no phases.
            putStringArrayListExtra("editionCategoriesKey", edition.phases.first().categories.toArrayList())
        }
    )

    override fun showFutureEditionBanner(coverUrl: String) {
        FutureEditionBannerView.newInstance(coverUrl).run {
            // Making the banner non-cancelable stops back presses and outside touches from
            // dismissing it.
            isCancelable = false
            show(supportFragmentManager, FutureEditionBannerView::class.java.name)
        }
    }

    override fun showSupportScreen() = SupportMessageView.newInstance()
        .show(supportFragmentManager, SupportMessageView::class.java.name)

    private fun setupView() {
        setupNavigationView()
        setupToolbar()
        presenter.onLoadAuthenticatedUser()

        // The two calls use complementary conditions, so exactly one content block is made visible
        // for any flavor.
        includeGeneralEditionsContent.makeVisible(!confirmPocketFlavor() && !confirmMnctiFlavor())
        includePocketEditionsContent.makeVisible(confirmPocketFlavor() || confirmMnctiFlavor())

        // The mncti flavor drops the separator image, even though it shares the pocket layout.
        makeAction(confirmMnctiFlavor()) { imgSeparator.makeGone() }

        // All three adapters are attached up front. Active editions scroll vertically, pocket
        // editions use ScrollZoomLayoutManager, and future editions scroll horizontally. setClick
        // later relies on these adapters being present.
        ListableRvAdapter.attachTo(recyclerActiveEditions, LinearLayoutManager(this))
        ListableRvAdapter.attachTo(recyclerPocketEditions, ScrollZoomLayoutManager(this))
        ListableRvAdapter.attachTo(recyclerFutureEditions, LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
    }

    private fun setupToolbar() {
        // Pocket gets a white toolbar with black icon and title. Opecon and sapientia keep the
        // default background but get black tints. Mncti gets toolbar_color with white tints.
        makeAction(confirmPocketFlavor()) {
            viewEditionsToolbar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.white
                )
            )
        }
        makeAction(confirmPocketFlavor() || confirmOpeconFlavor() || confirmSapientiaFlavor()) {
            val color = ContextCompat.getColor(this, android.R.color.black)
            imgEditionsMenu.setColorFilter(color)
            txtEditionsTitle.setTextColor(color)
        }
        makeAction(confirmMnctiFlavor()) {
            viewEditionsToolbar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.toolbar_color
                )
            )
            val color = ContextCompat.getColor(this, android.R.color.white)
            imgEditionsMenu.setColorFilter(color)
            txtEditionsTitle.setTextColor(color)
        }

        imgEditionsMenu.setOnClickListener { presenter.onMenu() }
    }

    private fun setupNavigationView(): Unit = with(navigationView) {
        // The listener returns true for every item, so unmatched ids are also reported as handled.
        setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.support -> presenter.onShowSupportScreen()
                // Logout goes through the presenter, which in the end reaches this view's logout
                // override.
                R.id.exit -> presenter.onLogout()
            }
            true
        }
    }

    private fun setVisibility(
        noEditions: Boolean,
        recyclerView: RecyclerView,
        textView: TextView
    ) {
        // noEditions drives both views in opposite directions, so the recycler and the empty-state
        // text are never meant to show together.
        recyclerView.makeGone(noEditions)
        textView.makeVisible(noEditions)
    }

    /**
     * If the recycler has no ListableRvAdapter, the chain short-circuits and nothing is set. Each
     * call replaces the item list and the onAction handler, so only the latest handler runs.
     */
    private fun setClick(editions: List<Listable>, recyclerView: RecyclerView) = recyclerView.listableAdapter
        ?.apply {
            setItems(editions)
            onAction = { element, action ->
                if (action == Listable.Action.Click) {
                    // A Click casts the element to PEdition, so this branch assumes edition items,
                    // not future-edition items.
                    val edition = element as PEdition
                    val status = edition.subscriptionStatus
                    when (status) {
                        // CONFIRMED opens the exams and NOT_DONE starts subscription. Every other
                        // status ignores the click.
                        PSubscriptionStatus.CONFIRMED -> presenter.onLoadEditionExams(edition)
                        PSubscriptionStatus.NOT_DONE -> presenter.onMakeSubscription(edition)
                        else -> {
                        }
                    }
                } else if (action == EditionListBinder.CategoryInfoAction) {
                    // Only the first subscription's category is shown. first() throws if the
                    // subscriptions list is empty.
                    presenter.onShowCategoryInfo((element as PEdition).subscriptions.first().category)
                } else if (action == FutureEditionBinder.ShowEditionBannerAction) {
                    // Future-edition items send their coverUrl, which ends up in
                    // showFutureEditionBanner.
                    presenter.onShowFutureEditionBanner((element as PFutureEdition).coverUrl)
                }
            }
        }
}
