/*
 * Builds explicit Intents for a reified class T and starts them, letting callers set extras
 * through an init lambda that runs before the start call.
 */
package br.com.welletia.fractalauth.presentation.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun <reified T : Any> newIntent(context: Context): Intent {
    return Intent(context, T::class.java)
}

/**
 * With the default requestCode of -1, startActivityForResult treats the launch like startActivity,
 * so no result comes back.
 */
inline fun <reified T : Any> Activity.launchActivityForResult(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    val intent = newIntent<T>(this)
    // init runs after construction and before the start call, so extras and flags set in it are
    // sent.
    intent.init()
    startActivityForResult(intent, requestCode, options)
}

inline fun <reified T : Any> Context.launchActivity(
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    val intent = newIntent<T>(this)
    intent.init()
    startActivity(intent, options)
}
