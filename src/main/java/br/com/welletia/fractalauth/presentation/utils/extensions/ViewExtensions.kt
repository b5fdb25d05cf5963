/*
 * Visibility shorthands where hide uses GONE and frees the layout space, plus EditText text
 * access.
 */
package br.com.welletia.fractalauth.presentation.utils.extensions

import android.view.View
import android.widget.EditText

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

val EditText.content: String
    get() = getContent()
