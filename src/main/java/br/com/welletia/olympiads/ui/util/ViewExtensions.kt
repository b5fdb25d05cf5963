/*
 * Keyboard and visibility helpers for views; makeGone inverts its predicate and delegates to
 * makeVisible, so both hide with View.GONE.
 */
package br.com.welletia.olympiads.ui.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard() {
    // Without a focused view, a new unattached View supplies the window token.
    val view = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.makeVisible(predicate: Boolean = true, otherwiseState: Int = View.GONE) {
    this.visibility = if (predicate) View.VISIBLE else otherwiseState
}

fun View.makeGone(predicate: Boolean = true) {
    this.makeVisible(!predicate)
}
