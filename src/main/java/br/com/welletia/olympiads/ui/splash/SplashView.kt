/*
 * Shows a loading screen while the presenter decides where the user goes next: the login screen,
 * the edition list or the personal-data form. On creation and on every new intent it clears all
 * notifications and asks the presenter to switch the server environment. The presenter answers
 * through this class's View methods, either one of the navigation methods or the pending-info
 * dialog. The presenter is attached in onCreate and detached in onDestroy, so its callbacks are
 * meant to arrive only between those two calls.
 */
package br.com.welletia.olympiads.ui.splash

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.edition.EditionListView
import br.com.welletia.olympiads.ui.login.LoginView
import br.com.welletia.olympiads.ui.subscription.PersonalDataView
import org.koin.android.ext.android.inject

class SplashView : BaseView(), SplashContract.View {
    private val presenter: SplashContract.Presenter by inject()
    private val notificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_loading)
        // Attaching comes before onNotificationReceived so the presenter already holds this view
        // when the environment switch leads to navigation.
        presenter.attachView(this)
        onNotificationReceived()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused splash activity runs the same clearing and environment switch again for each
        // intent it receives.
        onNotificationReceived()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun notifyPendingInfo() {
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose
        // between logging out and filling in the pending data.
        AlertDialog.Builder(this)
            .setMessage(R.string.pending_info_message)
            .setNegativeButton(getString(R.string.pending_info_cancel)) { _, _ ->
                presenter.onLogout()
            }
            .setPositiveButton(getString(R.string.pending_info_positive)) { _, _ ->
                presenter.onFillInPendingInfo()
            }.setCancelable(false)
            .show()
    }

    override fun goToLoginScreen() {
        startActivity(Intent(this, LoginView::class.java))
        // finish drops the splash from the back stack here, because this intent carries no flags
        // to clear the task.
        finish()
    }

    override fun goToHomeScreen() {
        startActivity(Intent(this, EditionListView::class.java).apply {
            // NEW_TASK together with CLEAR_TASK discards the whole current task, splash included,
            // so no finish call is needed.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    override fun goToCompletePersonalData() {
        startActivity(Intent(this, PersonalDataView::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    private fun onNotificationReceived() {
        notificationManager.cancelAll()
        // The environment is set before the logged-user check, which the presenter starts once the
        // switch ends, so that check runs against the chosen server.
        presenter.setEnvironmentServer()
    }
}
