/*
 * Android screen that shows one exam's details and lets the user start or continue it, acting as
 * the view half of a presenter pair. onCreate attaches the injected presenter, then setupView asks
 * it to load the exam whose id comes from the launching intent. The presenter answers through the
 * overridden callbacks for progress, details, button label, errors and navigation. The start
 * button hands the shown exam back to the presenter, which may call goToExamScreen to replace this
 * screen with the exam screen.
 */
package br.com.welletia.olympiads.ui.exam.detail

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import br.com.welletia.fractalauth.presentation.utils.extensions.hide
import br.com.welletia.fractalauth.presentation.utils.extensions.show
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.exam.MakeExamView
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.util.Constants
import br.com.welletia.olympiads.ui.util.confirmOpeconFlavor
import br.com.welletia.olympiads.ui.util.loadImgFromUrl
import br.com.welletia.olympiads.ui.util.makeGone
import br.com.welletia.olympiads.ui.util.makeVisible
import br.com.welletia.olympiads.ui.util.prepare
import org.koin.android.ext.android.inject

class ExamDetailsView : BaseView(), ExamDetailsContract.View {

    /**
     * Read lazily from the launching intent; stays null when the extra is absent, and is only
     * forwarded to the exam screen.
     */
    private val editionId: String? by lazy { intent.getStringExtra(Constants.EDITION_ID_KEY) }

    /**
     * Falls back to 0 when the intent has no exam id, and that 0 is still passed to the presenter.
     */
    private val examId: Int by lazy { intent.getIntExtra(Constants.EXAM_ID_KEY, 0) }

    private val presenter: ExamDetailsContract.Presenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_exam_detail)
        // Attaching before setupView matters because setupView starts the load whose results the
        // presenter sends back to this view.
        presenter.attachView(this)
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach in onCreate.
        presenter.detachView()
    }

    override fun showDeviceIsOffline() {
        super.showDeviceIsOffline()
        // The safe call skips the banner update when the layout has no such view.
        findViewById<TextView>(R.id.txtExamDetailConnectivity)?.let {
            it.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            it.text = getString(R.string.error_no_connection_advice)
            it.makeVisible()
        }
    }

    override fun hideDeviceIsOffline() {
        super.hideDeviceIsOffline()
        findViewById<TextView>(R.id.txtExamDetailConnectivity)?.makeGone()
    }

    override fun backToExamListScreen() {
        onBackPressed()
    }

    /**
     * Spinner and content are swapped, so the details stay hidden until hideProgress.
     */
    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progressBarExamDetail).show()
        findViewById<ConstraintLayout>(R.id.constraintExamDetail).hide()
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progressBarExamDetail).hide()
        findViewById<ConstraintLayout>(R.id.constraintExamDetail).show()
    }

    override fun showExamDetails(exam: PExam) {
        findViewById<ImageView>(R.id.imgExamDetailLogo).loadImgFromUrl(exam.coverUrl)
        findViewById<WebView>(R.id.webViewExamDetailWelcome).let { webView ->
            webView.prepare()
            // The description is HTML, so relative references in it resolve against the app's
            // bundled assets folder.
            webView.loadDataWithBaseURL("file:///android_asset/", exam.description, "text/html", "utf-8", null)
        }
        // Shows how many question ids the exam has; for example, three ids display "3".
        findViewById<TextView>(R.id.txtExamDetailQuestionsAvailable).text = exam.questionIds.size.toString()
        findViewById<TextView>(R.id.txtExamDetailAvailabilityFrom).text = exam.availableFrom
        findViewById<TextView>(R.id.txtExamDetailAvailabilityTo).text = exam.availableTo
        findViewById<TextView>(R.id.txtExamDetailAvailabilityInternational).let {
            // Visibility follows the Boolean returned by confirmOpeconFlavor.
            it.makeVisible(confirmOpeconFlavor())
        }
        // Each call replaces the previous listener, so the button always acts on the most recently
        // shown exam.
        findViewById<Button>(R.id.btnExamDetailStart).setOnClickListener {
            presenter.prepareExamToStart(exam)
        }
    }

    override fun showStartButtonTitle(startExam: Boolean) {
        // true gives the start label, false the continue label.
        val title = if (startExam) getString(R.string.exam_start_button) else getString(R.string.exam_continue_button)
        findViewById<Button>(R.id.btnExamDetailStart).text = title
    }

    override fun showExamAccessDeniedError() {
        // Not cancelable, so the user must tap OK, which only dismisses the dialog and leaves this
        // screen open.
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.exam_access_denied_title))
                .setMessage(getString(R.string.exam_access_denied_message))
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show()
    }

    override fun goToExamScreen(exam: PExam) {
        val intent = Intent(this, MakeExamView::class.java).apply {
            putExtra(Constants.EDITION_ID_KEY, editionId)
            putExtra(Constants.EXAM_KEY, exam)
        }
        startActivity(intent, null)
        // Finishing after the launch removes this screen, so going back from the exam screen does
        // not return here.
        finish()
    }

    private fun setupView() {
        setGroupVisibility()
        findViewById<ImageView>(R.id.imgExamDetailBack).setOnClickListener { presenter.onNavigateBack() }
        // Runs from onCreate, so a recreated activity loads the details again.
        presenter.onLoadExamDetails(examId)
    }

    private fun setGroupVisibility() {
        findViewById<Group>(R.id.groupExamDetailStart).show()
        findViewById<Group>(R.id.groupExamDetailExit).hide()
    }

}
