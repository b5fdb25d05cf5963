/*
 * Activity shown once an exam is finished. It reuses the exam detail layout, switches that layout
 * to its exit state, loads the exam cover and asks the user to review the app. The activity
 * attaches itself to an injected presenter, which only relays onReviewApp and onExitExam back to
 * showReviewAdvice and exitExam.
 */
package br.com.welletia.olympiads.ui.exam.done

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import br.com.welletia.fractalauth.presentation.utils.extensions.hide
import br.com.welletia.fractalauth.presentation.utils.extensions.show
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.exam.list.ExamListView
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.util.Constants
import br.com.welletia.olympiads.ui.util.loadImgFromUrl
import br.com.welletia.olympiads.ui.util.makeGone
import br.com.welletia.olympiads.ui.util.makeVisible

import org.koin.android.ext.android.inject

class ExamDoneView : BaseView(), ExamDoneContract.View {

    /**
     * Read from the launching intent on first use; it is null when the extra is absent and is
     * passed on as is by exitExam.
     */
    private val editionId: String? by lazy { intent.getStringExtra(Constants.EDITION_ID_KEY) }
    /**
     * The as? cast yields null when the extra is missing or is not a PExam, so the cover load then
     * receives a null URL.
     */
    private val exam: PExam? by lazy { intent.getParcelableExtra<Parcelable>(Constants.EXAM_KEY) as? PExam }
    private val presenter: ExamDoneContract.Presenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RES_LAYOUT_NAME)

        presenter.attachView(this)
        // The view must be attached first because the presenter calls straight back into it, so
        // the review dialog appears as soon as the screen is created.
        presenter.onReviewApp()

        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showDeviceIsOffline() {
        super.showDeviceIsOffline()
        findViewById<TextView>(R.id.txtExamDetailConnectivity)?.apply {
            setBackgroundColor(ContextCompat.getColor(this@ExamDoneView, R.color.red))
            text = getString(R.string.error_no_connection_advice)
            makeVisible()
        }
    }

    override fun hideDeviceIsOffline() {
        super.hideDeviceIsOffline()
        findViewById<TextView>(R.id.txtExamDetailConnectivity)?.makeGone()
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps leave it open and only its
     * two buttons close it.
     */
    override fun showReviewAdvice() {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.exam_done_review_app_title))
                .setMessage(R.string.exam_done_review_app_message)
                .setNegativeButton(getString(R.string.exam_done_review_app_no)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.exam_done_review_app_yes)) { _, _ -> goToPlayStore() }
                .setCancelable(false)
                .show()
    }

    override fun exitExam() {
        val intent = Intent(this, ExamListView::class.java).apply {
            putExtra(Constants.EDITION_ID_KEY, editionId)
            // setFlags replaces any earlier flags; with CLEAR_TOP, if ExamListView is already in
            // the task, the activities above it are finished instead of a new list being stacked
            // on top.
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent, null)
    }

    private fun setupView() {
        setGroupVisibility()
        findViewById<ImageView>(R.id.imgExamDetailLogo).loadImgFromUrl(exam?.coverUrl)
        findViewById<TextView>(R.id.txtExamDetailAnswerSent).text = HtmlCompat.fromHtml(
                getString(R.string.exam_done_message), HtmlCompat.FROM_HTML_MODE_LEGACY)
        findViewById<Button>(R.id.btnExamDetailExit).setOnClickListener { presenter.onExitExam() }
    }

    /**
     * The shared layout also holds back, progress and start controls; this screen hides them and
     * shows only the exit group.
     */
    private fun setGroupVisibility() {
        findViewById<ImageView>(R.id.imgExamDetailBack).hide()
        findViewById<ProgressBar>(R.id.progressBarExamDetail).hide()
        findViewById<Group>(R.id.groupExamDetailStart).hide()
        findViewById<Group>(R.id.groupExamDetailExit).show()
    }

    companion object {
        private const val RES_LAYOUT_NAME = R.layout.view_exam_detail
    }
}
