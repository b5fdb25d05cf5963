package br.com.welletia.olympiads.ui.base.components

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import br.com.welletia.olympiads.ui.util.prepare

/**
 * The web view of the edition videos page; [VideoEnabledWebChromeClient] shows its videos in full
 * screen. Embedded players need JavaScript, so it is prepared on creation.
 */
class VideoEnabledWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        prepare()
    }
}
