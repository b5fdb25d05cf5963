/*
 * Activity screen where a participant steps through an exam's questions, with a progress panel, an
 * optional countdown timer and a finishing flow that may pass through a survey screen. The edition
 * id and exam come lazily from the launching intent; onCreate attaches the presenter and hands it
 * the exam, and the overridden View contract methods let the presenter drive the screen. Question
 * fragments are paged by MakeExamAdapter, and updateView recomputes the numbering and button
 * states after every position change. The timer and the presenter link are released in onDestroy.
 */
package br.com.welletia.olympiads.ui.exam

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.exam.done.ExamDoneView
import br.com.welletia.olympiads.ui.exam.progress.ExamProgressView
import br.com.welletia.olympiads.ui.exam.review.ExamEvaluationView
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.models.PParticipationResult
import br.com.welletia.olympiads.ui.util.Constants
import br.com.welletia.olympiads.ui.util.isHttpUrl
import br.com.welletia.olympiads.ui.util.timeFormat
import br.com.welletia.olympiads.ui.util.timerFormat
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.android.synthetic.main.view_make_exam.*
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

class MakeExamView : BaseView(), MakeExamContract.View {

    private val editionId: String? by lazy {
        intent.getStringExtra(Constants.EDITION_ID_KEY)
    }

    private val exam: PExam? by lazy {
        // The safe cast yields null when the extra is missing or of another type; a null exam
        // makes onBackPressed use default back handling and makes onFinishExam simply close the
        // screen.
        intent.getParcelableExtra<Parcelable>(Constants.EXAM_KEY) as? PExam
    }

    private val questionAdapter: MakeExamAdapter by lazy {
        // Question fragments are placed into frameMakeExamQuestionContainer through the activity's
        // own fragment manager.
        MakeExamAdapter(supportFragmentManager, R.id.frameMakeExamQuestionContainer)
    }

    private val presenter by inject<MakeExamContract.Presenter>()

    /**
     * Kept so onDestroy can cancel it; stays null until showTimer runs.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_make_exam)
        // Attaching before onLoadExam lets any callbacks triggered by loading reach this view.
        presenter.attachView(this)
        presenter.onLoadExam(exam)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from writing to views or opening the time-over
        // dialog after the activity is gone.
        countDownTimer?.cancel()
        presenter.detachView()
    }

    override fun showDeviceIsOffline() {
        super.showDeviceIsOffline()

        AlertDialog.Builder(this)
                .setTitle(getString(R.string.make_exam_no_connection_error_title))
                .setMessage(getString(R.string.make_exam_no_connection_error_message))
                .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // Without a connection the screen cannot go on, so confirming the dialog
                    // closes it.
                    finish()
                }
                .create()
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result from the survey screen, including a cancel, leads on to finishing the exam,
        // because resultCode is not checked.
        if ((requestCode == SURVEY_REQUEST_CODE)) {
            // Hands the exam id and its question ids to the presenter to complete the exam.
            exam?.let { presenter.onFinishExam(it.id, it.questionIds) }
        }
    }

    override fun goToExamListScreen() {
        finish()
    }

    override fun showMissingAnswersDialog(fromProgressPanel: Boolean) {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.make_exam_exit_warning_title))
                .setMessage(getString(R.string.make_exam_exit_warning))
                .setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()

                    // The participation is saved first; only in the callback does the screen close
                    // and, when opened from the progress panel, the done screen start.
                    presenter.onSaveParticipation {
                        finish()

                        if (fromProgressPanel) {
                            goToExamDoneScreen()
                        }
                    }
                }
                .create()
                .show()
    }

    override fun goToPreviousQuestion() {
        questionAdapter.previous()
        updateView()
    }

    override fun showExamProgress(exam: PExam, participationResult: PParticipationResult?) {
        // Shown as a dialog fragment tagged with the class name.
        ExamProgressView.newInstance(exam, exam.questionIds, participationResult).show(
                supportFragmentManager,
                ExamProgressView::class.java.name)
    }

    override fun goToNextQuestion() {
        // On the last question, forward opens the progress panel; next() and updateView still run
        // afterwards.
        if (questionAdapter.isLastItem) {
            exam?.let { showExamProgress(it) }
        }

        questionAdapter.next()
        updateView()
    }

    override fun onCurrentQuestion(position: Int) {
        // Jumps straight to the given zero-based position and refreshes numbering and buttons.
        questionAdapter.currPosition = position
        updateView()
    }

    /**
     * Traced cases: an IN_PROGRESS exam with an HTTP survey URL opens the review dialog and stays
     * open; an IN_PROGRESS exam without one is finished through the presenter; any other status,
     * or no exam, just closes the screen.
     */
    override fun onFinishExam() {
        var keepScreenOpen = false

        exam?.let {
            if (it.status == PExamStatus.IN_PROGRESS) {
                val surveyUrl = it.surveyUrl

                // With a survey available, offer it before finishing the exam
                if (surveyUrl.isHttpUrl()) {
                    keepScreenOpen = true
                    reviewExam(it)
                }

                // Reached only when no survey dialog was offered, so the exam is not finished
                // twice.
                if (!keepScreenOpen) {
                    keepScreenOpen = true
                    presenter.onFinishExam(it.id, it.questionIds)
                }
            }
        }

        if (!keepScreenOpen) {
            finish()
        }
    }

    override fun goToExamDoneScreen() {
        val intent = Intent(this, ExamDoneView::class.java).apply {
            putExtra(Constants.EDITION_ID_KEY, editionId)
            putExtra(Constants.EXAM_KEY, exam)
            // If ExamDoneView is already in the task, the activities above it are cleared instead
            // of stacking a new copy on top.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        startActivity(intent, null)
    }

    override fun setupView(exam: PExam) {
        imgMakeExamBack.setOnClickListener {
            onBackPressed()
        }

        txtMakeExamBackward.setOnClickListener {
            presenter.onPreviousQuestion()
        }

        txtMakeExamForward.setOnClickListener {
            presenter.onNextQuestion()
        }

        // Answers are requested for this exam, then updateView sets the button states for the
        // starting position.
        presenter.onFetchAnswers(exam.id)
        updateView()
    }

    override fun renderExam(exam: PExam, participationResult: PParticipationResult?) {
        val txtTitle: TextView = findViewById(R.id.txtMakeExamTitle)

        @StringRes
        var title = R.string.make_exam_title

        // IN_PROGRESS keeps the default title, EXPIRED switches to the correction title, and any
        // other status shows an error and finishes; the lines after this block still run in that
        // last case.
        when (exam.status) {
            PExamStatus.IN_PROGRESS -> {
            }
            PExamStatus.EXPIRED -> {
                title = R.string.make_exam_correction
            }
            else -> {
                showErrorAlert(R.string.make_exam_upcoming)
                finish()
            }
        }

        txtTitle.text = getString(title)

        questionAdapter.setData(exam, participationResult)

        imgMakeExamProgress.setOnClickListener {
            presenter.onShowExamProgress(exam, participationResult)
        }
    }

    override fun onBackPressed() {
        // With an exam, the presenter decides what back means for its status; without one, the
        // default back behaviour runs.
        exam?.let {
            presenter.onNavigateBack(it.status)
        }
                ?: super.onBackPressed()
    }

    override fun updateCancelledView() {
        // Adds one because the adapter position is zero-based.
        txtMakeExamQuestionNumber.text = getString(R.string.make_exam_question_number_cancelled,
                questionAdapter.currPosition + 1)
    }

    override fun showTimerAlert(timeLeft: Long) {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.make_exam_timer_alert_title))
                .setMessage(getString(R.string.make_exam_timer_alert_message, timeLeft.timeFormat()))
                .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .create()
                .show()
    }

    override fun showTimer(timeLeft: Long) {
        // Counts down from timeLeft milliseconds, ticking once every 1000 ms to refresh the label.
        countDownTimer = object : CountDownTimer(timeLeft, TimeUnit.SECONDS.toMillis(1)) {

            override fun onFinish() {
                txtMakeExamCountdownTimer.text = getString(R.string.make_exam_timer_is_over_label)
                showTimeIsOverAlert()
            }

            override fun onTick(millisUntilFinished: Long) {
                txtMakeExamCountdownTimer.text = millisUntilFinished.timerFormat()
            }
        }

        countDownTimer?.start()
    }

    override fun showCorrectionNotAvailableYet() {
        MaterialDialog.Builder(this)
                .title(R.string.make_exam_ops)
                .content(R.string.make_exam_correction_not_available_yet)
                .positiveText(android.R.string.ok)
                .onPositive { _, _ -> finish() }
                .cancelable(false)
                .show()
    }

    /**
     * Cases are tested in order, so position 0 wins even on a one-question expired exam. Example
     * with 10 questions: position 9 of an EXPIRED exam disables forward, while position 9 of an
     * IN_PROGRESS exam keeps forward enabled so it can open the progress panel.
     */
    private fun updateView() {
        txtMakeExamQuestionNumber.text = getString(R.string.make_exam_question_number,
                questionAdapter.currPosition + 1)

        when {
            questionAdapter.currPosition == 0 -> {
                txtMakeExamBackward.alpha = 0.3f
                txtMakeExamBackward.isEnabled = false

                txtMakeExamForward.alpha = 1.0f
                txtMakeExamForward.isEnabled = true
            }
            questionAdapter.currPosition == questionAdapter.count - 1 && questionAdapter.exam?.status == PExamStatus.EXPIRED -> {
                txtMakeExamBackward.alpha = 1.0f
                txtMakeExamBackward.isEnabled = true

                txtMakeExamForward.alpha = 0.3f
                txtMakeExamForward.isEnabled = false
            }
            else -> {
                txtMakeExamBackward.alpha = 1.0f
                txtMakeExamBackward.isEnabled = true

                txtMakeExamForward.alpha = 1.0f
                txtMakeExamForward.isEnabled = true
            }
        }
    }

    /**
     * "No" finishes the exam at once; "Yes" opens ExamEvaluationView with the survey URL and waits
     * for a result, and onActivityResult then finishes the exam.
     */
    private fun reviewExam(exam: PExam) {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.make_exam_review_title))
                .setMessage(getString(R.string.make_exam_review_message))
                .setNegativeButton(getString(R.string.make_exam_review_no)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    presenter.onFinishExam(exam.id, exam.questionIds)
                }
                .setPositiveButton(getString(R.string.make_exam_review_yes)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    val intent = Intent(this, ExamEvaluationView::class.java).apply {
                        putExtra(Constants.EXAM_SURVEY_KEY, exam.surveyUrl)
                    }

                    startActivityForResult(intent, SURVEY_REQUEST_CODE, null)
                }
                .create()
                .show()
    }

    /**
     * Once time is up, confirming this dialog closes the screen.
     */
    private fun showTimeIsOverAlert() {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.make_exam_timer_alert_title))
                .setMessage(getString(R.string.make_exam_timer_is_over_alert_message))
                .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    goToExamListScreen()
                }
                .create()
                .show()
    }

    companion object {
        /**
         * Ties the survey launch in reviewExam to the check in onActivityResult.
         */
        private const val SURVEY_REQUEST_CODE = 1234
    }
}
