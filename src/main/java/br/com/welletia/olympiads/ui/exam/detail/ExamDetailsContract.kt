/*
 * Declares the exam-details screen contract: the presenter receives the exam id, back and start
 * requests, and drives the view's progress, content, button title, errors and navigation.
 */
package br.com.welletia.olympiads.ui.exam.detail

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.models.PExam

interface ExamDetailsContract {

    interface View : IBaseView {
        fun backToExamListScreen()
        fun showExamDetails(exam: PExam)
        fun showExamAccessDeniedError()
        /**
         * The presenter passes true when time has run out or no answers were found.
         */
        fun showStartButtonTitle(startExam: Boolean)
        fun showProgress()
        fun hideProgress()
        fun goToExamScreen(exam: PExam)
    }

    interface Presenter : IBasePresenter<View> {
        fun onNavigateBack()
        fun onLoadExamDetails(examId: Int)
        fun prepareExamToStart(exam: PExam)
    }

}
