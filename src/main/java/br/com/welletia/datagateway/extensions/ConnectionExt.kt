/*
 * Reports whether the active network is connected, returning false when the connectivity service
 * or the active network is missing.
 */
package br.com.welletia.datagateway.extensions

import android.content.Context
import android.net.ConnectivityManager

fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return cm?.activeNetworkInfo?.isConnected ?: false
}
