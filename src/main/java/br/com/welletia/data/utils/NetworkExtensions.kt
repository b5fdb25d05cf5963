/*
 * Reports whether the active network is connected; a missing service or no active network counts
 * as offline.
 */
package br.com.welletia.data.utils

import android.content.Context
import android.net.ConnectivityManager

fun Context.isConnectionAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return cm?.activeNetworkInfo?.isConnected ?: false
}
