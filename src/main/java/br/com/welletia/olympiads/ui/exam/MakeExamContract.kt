/*
 * Pairs a passive view for the exam screen with a presenter that turns user actions into view
 * calls. The presenter gets events such as loading, paging, finishing or leaving the exam, and
 * replies through the view's rendering, timer, dialog and navigation methods.
 */
package br.com.welletia.olympiads.ui.exam

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.models.PParticipationResult

interface MakeExamContract {
    interface View : IBaseView {
        fun setupView(exam: PExam)
        fun showTimer(timeLeft: Long)
        fun showTimerAlert(timeLeft: Long)
        fun showExamProgress(exam: PExam, participationResult: PParticipationResult? = null)
        /**
         * The presenter passes true when finishing the exam finds missing answers and false when
         * going back.
         */
        fun showMissingAnswersDialog(fromProgressPanel: Boolean = false)
        fun goToExamDoneScreen()
        fun onCurrentQuestion(position: Int)
        fun updateCancelledView()
        fun onFinishExam()
        fun renderExam(exam: PExam, participationResult: PParticipationResult? = null)
        fun goToNextQuestion()
        fun goToPreviousQuestion()
        fun goToExamListScreen()
        fun showCorrectionNotAvailableYet()
    }

    interface Presenter : IBasePresenter<View> {
        fun onLoadExam(exam: PExam?)
        fun onPreviousQuestion()
        fun onNextQuestion()
        fun onFinishExam(examId: Int, questionIds: List<Int>)
        /**
         * navigationFlow runs only after the participation is saved.
         */
        fun onSaveParticipation(navigationFlow: () -> Unit)
        fun onFetchAnswers(examId: Int)
        fun onNavigateBack(examStatus: PExamStatus)
        fun onShowExamProgress(exam: PExam, participationResult: PParticipationResult?)
    }
}
