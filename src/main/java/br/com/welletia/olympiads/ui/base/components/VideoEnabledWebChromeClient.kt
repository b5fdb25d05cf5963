/*
 * Swaps the page layout for a full-screen video container and back as the WebView asks, keeps the
 * shown view and its callback between the two calls, and reports each switch through an optional
 * listener.
 */
package br.com.welletia.olympiads.ui.base.components

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Plays a video in full screen: [onShowCustomView] hides [activityNonVideoView] and shows the
 * video inside [activityVideoView]; [onHideCustomView] undoes it. [loadingView] is shown while
 * the page loads.
 *
 * @param webView the web view whose videos are shown.
 */
open class VideoEnabledWebChromeClient(
    private val activityNonVideoView: View?,
    private val activityVideoView: ViewGroup?,
    private val loadingView: View?,
    webView: VideoEnabledWebView?
) : WebChromeClient() {

    /**
     * Non-null only while a video is shown; onHideCustomView uses it as its guard.
     */
    private var videoView: View? = null
    private var videoViewCallback: CustomViewCallback? = null
    private var onToggledFullscreen: ((fullscreen: Boolean) -> Unit)? = null

    fun setOnToggledFullscreen(callback: (fullscreen: Boolean) -> Unit) {
        onToggledFullscreen = callback
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        videoView = view
        videoViewCallback = callback
        // INVISIBLE keeps the page's layout space, so the page reappears unchanged afterwards.
        activityNonVideoView?.visibility = View.INVISIBLE
        activityVideoView?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        activityVideoView?.visibility = View.VISIBLE
        onToggledFullscreen?.invoke(true)
    }

    override fun onHideCustomView() {
        // A hide with no video shown, or a repeated hide, does nothing.
        if (videoView == null) return
        activityVideoView?.visibility = View.INVISIBLE
        activityVideoView?.removeView(videoView)
        activityNonVideoView?.visibility = View.VISIBLE
        // Tells the WebView the host removed its view; both fields are then reset for the next
        // show.
        videoViewCallback?.onCustomViewHidden()
        videoView = null
        videoViewCallback = null
        onToggledFullscreen?.invoke(false)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // The loading view shows until progress reaches 100, e.g. 40 shows it and 100 removes it
        // from layout.
        loadingView?.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }
}
