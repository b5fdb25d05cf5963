/*
 * Serializes loads into a WebView: URLs and javascript: scripts wait in a FIFO queue until
 * processQueue enables draining. A page load blocks the queue until onProgressChanged reports 100,
 * then the next item runs. Script items report no progress, so consecutive scripts run back to
 * back. The client installs itself on the WebView when built.
 */
package br.com.welletia.olympiads.ui.exam.question

import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView

import java.util.LinkedList
import java.util.Queue

class ScheduledWebChromeClient(
    private val webView: WebView?,
    private val onLoading: (loading: Boolean) -> Unit
) : WebChromeClient() {

    private var isLoading = false
    /**
     * Stays false until processQueue, so anything scheduled earlier is only queued.
     */
    private var mustProcessQueue = false
    private val _queue: Queue<String> = LinkedList()

    init {
        webView?.webChromeClient = this
    }

    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int
    ) {
        super.onProgressChanged(view, newProgress)
        // Progress below 100 counts as loading; reaching 100 resumes the queue.
        isLoading = newProgress < 100
        onLoading(isLoading)
        if (!isLoading) {
            processNext()
        }
    }

    fun clearQueue() {
        _queue.clear()
    }

    /**
     * Returns to the initial state: draining disabled and pending items dropped.
     */
    fun reset() {
        mustProcessQueue = false
        isLoading = false
        clearQueue()
    }

    fun scheduleUrlLoading(url: String) {
        // Load right away only when nothing is pending and the page is idle
        if (_queue.isEmpty() && !isLoading && mustProcessQueue) {
            forceUrlLoading(url)
        } else {
            _queue.add(url)
        }
    }

    private fun processNext() {
        if (!_queue.isEmpty() && mustProcessQueue) {
            val nextUrl = _queue.poll()

            // A script triggers no progress callback, so draining recurses right away; a page URL
            // stops here until its load completes.
            if (nextUrl.startsWith("javascript")) {
                forceUrlLoading(nextUrl)
                processNext()
            } else {
                forceUrlLoading(nextUrl)
            }
        }
    }

    fun processQueue() {
        Log.d("ScheduledWebChrome", "[INFO:CONSOLE(X)] processQueue" + _queue.size)
        mustProcessQueue = true
        processNext()
    }

    /**
     * Pauses draining while keeping pending items queued.
     */
    fun stopQueue() {
        mustProcessQueue = false
    }

    fun forceUrlLoading(url: String) {
        // A page load holds the queue until onProgressChanged reports 100; scripts report no progress.
        if (!url.startsWith("javascript")) isLoading = true
        // Posted so that loadUrl runs on the WebView's thread, even when called from elsewhere.
        webView?.post { webView.loadUrl(url) }
    }
}
