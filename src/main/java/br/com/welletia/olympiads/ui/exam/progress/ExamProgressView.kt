/*
 * Shows an exam's per-question progress as a dialog with a seven-column grid. The exam, question
 * ids and optional participation result come in through fragment arguments. Once the view is
 * created it attaches the injected presenter, sets up the grid and finish button, and asks the
 * presenter to load progress. The presenter replies through showExamProgress, goToQuestionScreen,
 * finishExam or logout. The navigation callbacks dismiss the dialog and then forward to the host
 * activity when it is a MakeExamView.
 */
package br.com.welletia.olympiads.ui.exam.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.adapter.ListableRvAdapter
import br.com.welletia.olympiads.ui.base.dialog.BaseDialog
import br.com.welletia.olympiads.ui.exam.MakeExamView
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.models.PParticipationResult
import br.com.welletia.olympiads.ui.models.PQuestionProgress
import br.com.welletia.olympiads.ui.util.listableAdapter
import br.com.welletia.olympiads.ui.util.makeGone
import br.com.welletia.olympiads.ui.util.makeVisible
import br.com.welletia.olympiads.ui.util.toArrayList
import kotlinx.android.synthetic.main.view_exam_progress.*
import org.koin.android.ext.android.inject

class ExamProgressView : BaseDialog(), ExamProgressContract.View {
    /**
     * Null when arguments or the parcelable are missing, and then setupView never requests
     * progress.
     */
    private val exam by lazy {
        arguments?.getParcelable<PExam>(EXAM_KEY)
    }

    private val questionIds by lazy {
        // Falls back to an empty list when the arguments or the key are absent.
        arguments?.getIntegerArrayList(QUESTION_IDS_KEY)?.toList() ?: emptyList()
    }

    /**
     * May be null, since newInstance accepts a null result.
     */
    private val participationResult by lazy {
        arguments?.getParcelable<PParticipationResult>(PARTICIPATION_RESULTS_KEY)
    }

    companion object {
        private const val EXAM_KEY = "examKey"
        private const val QUESTION_IDS_KEY = "questionIdsKey"
        private const val PARTICIPATION_RESULTS_KEY = "participationResultsKey"

        private const val SPAN_COLUMN = 7

        @JvmStatic
        fun newInstance(exam: PExam, questionIds: List<Int>, result: PParticipationResult?): ExamProgressView {
            return ExamProgressView().apply {
                arguments = Bundle().apply {
                    putParcelable(EXAM_KEY, exam)
                    putIntegerArrayList(QUESTION_IDS_KEY, questionIds.toArrayList())
                    putParcelable(PARTICIPATION_RESULTS_KEY, result)
                }
            }
        }
    }

    private val presenter : ExamProgressContract.Presenter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_exam_progress, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before setupView, because setupView calls onLoadProgress and the presenter
        // answers through this view.
        presenter.attachView(this)
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView so the presenter stops holding this view once its widgets are
        // gone.
        presenter.detachView()
    }

    override fun showExamProgress(examStatus: PExamStatus, questionsProgress: List<PQuestionProgress>) {
        // The adapter exists only after setupView attached it; otherwise the safe call skips the
        // item update and click wiring.
        recyclerExamProgressQuestions.listableAdapter?.apply {
            setItems(questionsProgress)
            // The cast assumes every grid item is a PQuestionProgress; the presenter decides
            // whether to navigate.
            onAction = { listable, _ ->
                presenter.onQuestionClicked(listable as PQuestionProgress)
            }
        }

        // Only an expired exam shows the correction breakdown. For statuses CORRECT, CORRECT,
        // WRONG, OPENED it shows correct 2, wrong 1, gave up 0 and opened 1, and it hides the
        // cancelled group because no item is CANCELLED.
        when (examStatus) {
            PExamStatus.EXPIRED -> {
                linearExamProgressStates.visibility = View.VISIBLE
                groupExamProgressOpened.makeVisible(questionsProgress.any { it.status == PQuestionProgress.Status.OPENED })
                groupExamProgressCancelled.makeVisible(questionsProgress.any { it.status == PQuestionProgress.Status.CANCELLED })

                txtExamProgressCorrect.text = getString(R.string.exam_progress_correct, questionsProgress.count { it.status == PQuestionProgress.Status.CORRECT })
                txtExamProgressWrong.text = getString(R.string.exam_progress_wrong, questionsProgress.count { it.status == PQuestionProgress.Status.WRONG })
                txtExamProgressGaveUp.text = getString(R.string.exam_progress_gave_up, questionsProgress.count { it.status == PQuestionProgress.Status.GAVE_UP })

                txtExamProgressOpened.text = getString(R.string.exam_progress_opened, questionsProgress.count { it.status == PQuestionProgress.Status.OPENED })
                txtExamProgressCancelled.text = getString(R.string.exam_progress_cancelled, questionsProgress.count { it.status == PQuestionProgress.Status.CANCELLED })
            }
            else -> {
                // Any other status hides the breakdown and reuses the gave-up text view for the
                // answered label.
                linearExamProgressStates.makeGone()
                groupExamProgressOpened.makeGone()
                groupExamProgressCancelled.makeGone()

                txtExamProgressGaveUp.setText(R.string.exam_progress_answered)
            }
        }
    }

    override fun goToQuestionScreen(questionProgress: PQuestionProgress) {
        // Dismisses first; if the activity is not a MakeExamView, nothing else happens.
        dismiss()
        (activity as? MakeExamView)?.onCurrentQuestion(questionProgress.index)
    }

    override fun finishExam() {
        dismiss()
        (activity as? MakeExamView)?.onFinishExam()
    }

    override fun logout() {
        dismiss()
        super.logout()
    }

    private fun setupView() {
        // Must run before showExamProgress so that listableAdapter finds an adapter.
        ListableRvAdapter.attachTo(recyclerExamProgressQuestions, GridLayoutManager(context, SPAN_COLUMN))

        btnExamProgressFinish.setOnClickListener {
            presenter.onFinishExam()
        }

        // Without an exam argument the title and button keep their layout text and progress is
        // never loaded.
        exam?.let { exam ->
            val titleText = when(exam.status) {
                PExamStatus.EXPIRED -> R.string.exam_progress_correction_title
                else -> R.string.exam_progress_title
            }
            txtExamProgressTitle.setText(titleText)

            val buttonFinishText = when(exam.status) {
                PExamStatus.EXPIRED -> R.string.exam_progress_exit
                else -> R.string.exam_progress_finish
            }
            btnExamProgressFinish.setText(buttonFinishText)

            // Triggers the presenter's load, which is expected to answer with showExamProgress.
            presenter.onLoadProgress(exam, questionIds, participationResult)
        }
    }
}
