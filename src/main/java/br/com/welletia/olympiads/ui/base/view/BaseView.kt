/*
 * Base activity that gives each screen the IBaseView feedback and watches connectivity for its
 * whole life. onCreate registers either a default-network callback or a connectivity broadcast
 * receiver, and onDestroy removes the same one. Both feed the open showDeviceIsOffline and
 * hideDeviceIsOffline hooks, which subclasses override. showError also fires the offline hook when
 * it sees a NoConnectionException. Dialogs, toasts, alerts and logout use the activity itself as
 * context.
 */
package br.com.welletia.olympiads.ui.base.view

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import br.com.welletia.data.exceptions.api.NoConnectionException
import br.com.welletia.olympiads.receivers.NetworkStateReceiver
import br.com.welletia.olympiads.service.SaveParticipationService
import br.com.welletia.olympiads.ui.base.error.ErrorMessageFactory
import br.com.welletia.olympiads.ui.login.LoginView
import br.com.welletia.olympiads.ui.models.PAlertType
import com.afollestad.materialdialogs.MaterialDialog
import com.tapadoo.alerter.Alerter

abstract class BaseView : AppCompatActivity(), IBaseView {
    private var loadingDialog: MaterialDialog? = null

    /**
     * Held as one lambda instance, so removeListener in onDestroy gets the same reference that
     * addListener got.
     */
    private val networkStateListener = { isConnected: Boolean ->
        if (isConnected) hideDeviceIsOffline() else showDeviceIsOffline()
    }

    /**
     * Lazy, so it is built only on the pre-24 path. As a single instance, the object registered in
     * onCreate is the one unregistered in onDestroy.
     */
    private val networkStateReceiver by lazy {
        NetworkStateReceiver().also { it.addListener(networkStateListener) }
    }

    private val networkCallback by lazy {
        object : ConnectivityManager.NetworkCallback() {
            /**
             * The system calls these on a ConnectivityManager thread, so each hook is posted with
             * runOnUiThread. Only a network that reports the INTERNET capability hides the offline
             * state. A change without that capability does nothing.
             */
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    runOnUiThread {
                        hideDeviceIsOffline()
                    }
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                runOnUiThread {
                    showDeviceIsOffline()
                }
            }

            /**
             * showError also calls this directly from the main thread, and there runOnUiThread
             * runs the hook at once.
             */
            override fun onUnavailable() {
                super.onUnavailable()
                runOnUiThread {
                    showDeviceIsOffline()
                }
            }
        }
    }

    private val connectivityManager by lazy {
        // The as? cast gives null instead of throwing, and then the ?. calls in onCreate and
        // onDestroy skip registration entirely.
        getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once for the activity's life, as a callback registered twice throws.
        // API 24+ uses a default-network callback. Older releases fall back to the
        // CONNECTIVITY_ACTION broadcast.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        } else {
            registerReceiver(networkStateReceiver,IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This uses the same SDK check as onCreate, so it unregisters whichever mechanism was
            // registered. Both checks must stay in step.
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } else {
            networkStateReceiver.removeListener(networkStateListener)
            unregisterReceiver(networkStateReceiver)
        }
    }

    override fun showLoadingDialog(messageRes: Int) {
        loadingDialog?.dismiss()
        loadingDialog = MaterialDialog.Builder(this)
            .content(messageRes)
            .progress(true, 0)
            .cancelable(false)
            .show()
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun showErrorAlert(messageRes: Int) {
        showAlert(getString(messageRes), PAlertType.ERROR)
    }

    override fun showInfoAlert(messageRes: Int) {
        showAlert(getString(messageRes), PAlertType.INFO)
    }

    override fun showSuccessAlert(messageRes: Int) {
        showAlert(getString(messageRes), PAlertType.SUCCESS)
    }

    override fun showToast(stringResId: Int, duration: Int) {
        showToast(getString(stringResId), duration)
    }

    override fun showToast(message: String, duration: Int) {
        Toast.makeText(this, message, duration).show()
    }

    /**
     * Besides the ERROR banner, a NoConnectionException calls onUnavailable by hand, so the
     * offline hook fires even before the system reports a loss. On pre-24 devices this first
     * builds the callback object, which is never registered, just for this call.
     */
    override fun showError(throwable: Throwable) {
        if (throwable is NoConnectionException) {
            showAlert(getString(ErrorMessageFactory.create(throwable)), PAlertType.ERROR)
            networkCallback.onUnavailable()
        } else {
            showToast(getString(ErrorMessageFactory.create(throwable)), Toast.LENGTH_LONG)
        }
    }

    override fun logout() {
        // Same order as the fragment base: stop the service, then start login in a fresh task that
        // replaces every activity in the current one.
        stopService(Intent(this, SaveParticipationService::class.java))
        startActivity(
            Intent(this, LoginView::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }

    private fun showAlert(message: String, alertType: PAlertType) {
        Alerter.create(this)
            .setText(message)
            .setBackgroundColorRes(alertType.backgroundColorRes)
            .show()
    }

    /**
     * neste método você implementará o lançamento de uma intent para mostrar usuário que o
     * dispositivo está offline
     */
    open fun showDeviceIsOffline() {}

    /**
     * neste método você implementará o lançamento de uma intent indicando que o dispositivo está
     * online
     */
    open fun hideDeviceIsOffline() {}

    /**
     * Opens the app's store listing with ACTION_VIEW. setPackage limits the intent to the store
     * app, and startActivity throws ActivityNotFoundException if no app can resolve it.
     */
    fun goToPlayStore() {
        Intent(Intent.ACTION_VIEW).apply {
            data =
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.quizapp")
            setPackage("com.android.vending")
        }.also {
            startActivity(it)
        }
    }
}
