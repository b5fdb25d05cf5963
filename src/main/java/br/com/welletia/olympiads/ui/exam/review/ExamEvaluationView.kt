/*
 * Shows a web page, whose address comes from a string extra of the launching intent, in a WebView
 * with JavaScript turned on, and closes itself when the close icon is tapped. The tap goes to a
 * presenter resolved from Koin, which calls back goToExamDetails, and that finishes the activity.
 * The presenter is attached in onCreate before setupView runs and is detached in onDestroy. Links
 * in intent-URI form are replaced by their browser_fallback_url extra, which is loaded in the same
 * WebView. All other links are left to the WebView's default handling, and a banner TextView shows
 * or hides the offline notice.
 */
package br.com.welletia.olympiads.ui.exam.review

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.util.Constants
import br.com.welletia.olympiads.ui.util.makeGone
import br.com.welletia.olympiads.ui.util.makeVisible
import org.koin.android.ext.android.getKoinScope

class ExamEvaluationView : BaseView(), ExamEvaluationContract.View {

    /**
     * Read lazily on first access, once the activity has its intent; it is null when the extra is
     * absent, and then setupView loads nothing.
     */
    private val examSurvey by lazy { intent.getStringExtra(Constants.EXAM_SURVEY_KEY) }

    /**
     * Resolved from the activity's Koin scope on first use, which is the attachView call in
     * onCreate.
     */
    private val presenter: ExamEvaluationContract.Presenter by lazy {
        getKoinScope().get<ExamEvaluationContract.Presenter>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.view_exam_evaluation)
        presenter.attachView(this)

        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showDeviceIsOffline() {
        super.showDeviceIsOffline()
        // The ?. tolerates a layout without this banner; when present, it is shown red with the
        // no-connection text.
        findViewById<TextView>(R.id.txtExamEvaluationConnectivity)?.also {
            it.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            it.text = getString(R.string.error_no_connection_advice)
            it.makeVisible()
        }
    }

    override fun hideDeviceIsOffline() {
        super.hideDeviceIsOffline()
        findViewById<TextView>(R.id.txtExamEvaluationConnectivity)?.also { it.makeGone() }
    }

    override fun goToExamDetails() {
        finish()
    }

    private fun setupView() {
        findViewById<ImageView>(R.id.imgExamEvaluationClose).setOnClickListener {
            presenter.onCloseForm()
        }

        findViewById<WebView>(R.id.webViewExamEvaluationContent).apply {

            settings.javaScriptEnabled = true

            webViewClient = object : WebViewClient() {
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)?.also {
                        it.getStringExtra("browser_fallback_url")?.also {
                            // Loads the fallback in this WebView and returns true, so the intent
                            // URL itself is never loaded.
                            loadUrl(it)
                            return true
                        }
                    }
                    return false
                }

                @Suppress("OverridingDeprecatedMember")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url.startsWith("intent://")) {
                        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)?.also {
                            it.getStringExtra("browser_fallback_url")?.also {
                                loadUrl(it)
                                return true
                            }
                        }
                    }
                    // Returning false lets the WebView load the URL as usual.
                    return false
                }
            }

            // Nothing is loaded when the extra was missing, leaving the WebView blank.
            examSurvey?.also {
                loadUrl(it)
            }
        }
    }

}
