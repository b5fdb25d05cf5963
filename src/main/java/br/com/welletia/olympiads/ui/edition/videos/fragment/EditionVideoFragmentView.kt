/*
 * Shows one video entry in a VideoEnabledWebView and handles fullscreen playback around it.
 * newInstance stores the content in the arguments. onViewCreated attaches the Koin-resolved
 * presenter and passes that content on, and the presenter calls back showVideo with a full HTML
 * page. showVideo installs a page client that patches the Vimeo player layout after load and a
 * chrome client that toggles immersive mode, then loads the page. onDestroyView destroys the
 * WebView and detaches the presenter.
 */
package br.com.welletia.olympiads.ui.edition.videos.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.Group

import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.components.VideoEnabledWebChromeClient
import br.com.welletia.olympiads.ui.base.components.VideoEnabledWebView
import br.com.welletia.olympiads.ui.base.view.BaseFragmentView

import org.koin.android.ext.android.getKoinScope

import kotlin.LazyThreadSafetyMode

class EditionVideoFragmentView : BaseFragmentView(), EditionVideoFragmentContract.View {

    /**
     * Read lazily on first use. Missing arguments or a missing key yield null, which the presenter
     * ignores.
     */
    private val videoContent: String? by lazy {
        arguments?.getString("editionVideoContentKey")
    }

    /**
     * Resolved once from the fragment's Koin scope, so attachView and detachView act on the same
     * instance.
     */
    private val presenter: EditionVideoFragmentContract.Presenter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<EditionVideoFragmentContract.Presenter>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // showVideo looks up webViewQuestionContent, relativeVideoViewerFullscreen and
        // progressBarLoading in this layout by id.
        return inflater.inflate(R.layout.fragment_video_material, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come first, because the presenter calls showVideo synchronously inside
        // onVideoRequired.
        presenter.attachView(this)
        presenter.onVideoRequired(videoContent)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // If the fragment has no view here, nothing is destroyed.
        view?.findViewById<VideoEnabledWebView>(R.id.webViewQuestionContent)?.destroy()
        presenter.detachView()
    }

    override fun showVideo(content: String) {
        val webView = view?.findViewById<VideoEnabledWebView>(R.id.webViewQuestionContent) ?: return
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The script is injected only when the content mentions vimeo.
                if(content.contains("vimeo") && view != null) {
                    // refreshStyle stretches the first vp-player-layout element to fill its
                    // container after one second. addClassNameListener checks the className of the
                    // element with id player every 10 ms and calls refreshStyle whenever it
                    // changes. Both functions are global, so onConfigurationChanged can call
                    // refreshStyle later.
                    val js: String = "function refreshStyle() {\n" +
                            "    setTimeout(function() {\n" +
                            "        var videoLayout = document.getElementsByClassName(\"vp-player-layout\")[0];\n" +
                            "        videoLayout.style.height = \"100%\";\n" +
                            "        videoLayout.style.width = \"100%\";\n" +
                            "        videoLayout.style.left = \"0px\";\n" +
                            "        videoLayout.style.top = \"0px\";\n" +
                            "\n" +
                            "        console.log(\"Refresh style!\");\n" +
                            "    }, 1000);\n" +
                            "}\n" +
                            "\n" +
                            "function addClassNameListener(elemId, callback) {\n" +
                            "    var elem = document.getElementById(elemId);\n" +
                            "    var lastClassName = elem.className;\n" +
                            "    window.setInterval( function() {\n" +
                            "       var className = elem.className;\n" +
                            "        if (className !== lastClassName) {\n" +
                            "            callback();\n" +
                            "            lastClassName = className;\n" +
                            "        }\n" +
                            "    },10);\n" +
                            "}\n" +
                            "\n" +
                            "refreshStyle();\n" +
                            "addClassNameListener(\"player\", refreshStyle);"

                    view?.evaluateJavascript(js, null)
                }
            }
        }

        // The arguments are the fullscreen container, the loading spinner and the same WebView.
        // findViewById gives null for any of them the layout lacks.
        val webChromeClient = object : VideoEnabledWebChromeClient(
            webView,
            view?.findViewById(R.id.relativeVideoViewerFullscreen),
            view?.findViewById(R.id.progressBarLoading),
            view?.findViewById(R.id.webViewQuestionContent)) {}

        // Entering fullscreen keeps the screen on and hides the system bars, and leaving reverses
        // both. Nothing happens while the fragment has no activity.
        webChromeClient.setOnToggledFullscreen { fullscreen ->
            if(activity != null) {
                if (fullscreen) {
                    activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    hideSystemUI()
                } else {
                    activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    showSystemUI()
                }
            }
        }

        webView.webChromeClient = webChromeClient

        // With the asset folder as base URL, relative references in the content resolve against
        // the app's bundled assets.
        webView.loadDataWithBaseURL("file:///android_asset/", content,"text/html", "utf-8", null)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-runs the refreshStyle function injected by showVideo, so the player refills the new
        // screen size.
        val js: String = "refreshStyle();"
        view?.findViewById<VideoEnabledWebView>(R.id.webViewQuestionContent)!!.
                evaluateJavascript(js, null)
    }

    companion object {
        /**
         * The content goes through the arguments bundle, which the fragment framework restores
         * when it recreates the fragment.
         */
        fun newInstance(content: String): EditionVideoFragmentView {
            val view = EditionVideoFragmentView()
            val bundle = Bundle()
            bundle.putString("editionVideoContentKey", content)
            view.arguments = bundle
            return view
        }
    }

    private fun hideSystemUI() {
        // Enables regular immersive mode.
        // For "lean back" mode, remove SYSTEM_UI_FLAG_IMMERSIVE.
        // Or for "sticky immersive," replace it with SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // Also hides the activity's groupEditionVideos group while the video is fullscreen.
        // showSystemUI makes it visible again.
        activity?.findViewById<Group>(R.id.groupEditionVideos)?.visibility = View.GONE
    }

    // Shows the system bars by clearing all flags except LAYOUT_STABLE.
    private fun showSystemUI() {
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity?.findViewById<Group>(R.id.groupEditionVideos)?.visibility = View.VISIBLE
    }

}
