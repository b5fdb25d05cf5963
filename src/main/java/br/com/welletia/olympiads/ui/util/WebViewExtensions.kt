package br.com.welletia.olympiads.ui.util

import android.annotation.SuppressLint
import android.webkit.WebView

/**
 * The pages shown in the app's web views run scripts (question_controller.js, the JSInterface
 * bridge, embedded video players), so JavaScript is turned on before any content loads.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.prepare() {
    settings.javaScriptEnabled = true
}
