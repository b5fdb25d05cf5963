/*
 * Pairs the exam-finished screen with a presenter that handles app-review and exit requests by
 * calling the view back.
 */
package br.com.welletia.olympiads.ui.exam.done

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView

interface ExamDoneContract {
    interface View : IBaseView {
        fun exitExam()
        fun showReviewAdvice()
    }

    interface Presenter : IBasePresenter<View> {
        fun onExitExam()
        fun onReviewApp()
    }
}
