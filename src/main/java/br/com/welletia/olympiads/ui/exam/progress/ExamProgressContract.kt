/*
 * Declares the view and presenter pair for the exam progress screen. The presenter loads progress
 * for an exam and its question ids, plus an optional participation result. The view shows the exam
 * status with the per-question list, and it can open one question or finish the exam.
 */
package br.com.welletia.olympiads.ui.exam.progress

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.models.PParticipationResult
import br.com.welletia.olympiads.ui.models.PQuestionProgress

interface ExamProgressContract {
    interface View : IBaseView {
        fun showExamProgress(
            examStatus: PExamStatus,
            questionsProgress: List<PQuestionProgress>
        )

        fun goToQuestionScreen(questionProgress: PQuestionProgress)

        fun finishExam()
    }

    interface Presenter : IBasePresenter<View> {
        fun onLoadProgress(
            exam: PExam,
            questionIds: List<Int>,
            participationResult: PParticipationResult? = null
        )

        fun onQuestionClicked(questionProgress: PQuestionProgress)

        fun onFinishExam()
    }
}
