/*
 * Turns connectivity broadcasts into a connected flag and passes it to callbacks held in this
 * instance's list. Callers register through addListener and removeListener, and onReceive notifies
 * them in registration order.
 */
package br.com.welletia.olympiads.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkStateReceiver : BroadcastReceiver() {

    private val listeners = mutableListOf<(Boolean) -> Unit>()

    override fun onReceive(context: Context?, intent: Intent?) {
        val connectivityManager = context
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        val noConnectivity = intent?.getBooleanExtra(
            ConnectivityManager.EXTRA_NO_CONNECTIVITY,
            false
        )

        // With no context, or no ConnectivityManager from it, no listener is notified.
        connectivityManager?.let {
            if (it.activeNetworkInfo?.state == NetworkInfo.State.CONNECTED) {
                notifyAll(listeners, true)
            } else {
                // A missing intent, or an intent without the no-connectivity extra, reports
                // connected.
                notifyAll(listeners, noConnectivity?.not() ?: true)
            }
        }
    }

    private fun notifyAll(
        listeners: List<(Boolean) -> Unit>,
        isConnected: Boolean
    ) {
        listeners.forEach { it.invoke(isConnected) }
    }

    fun addListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (Boolean) -> Unit) {
        // Only the first equal entry is removed, and an unregistered listener is ignored.
        listeners.indexOf(listener).takeIf { it >= 0 }?.let(listeners::removeAt)
    }

}
