/*
 * Forwards each request straight to the attached view: a review request shows the review advice
 * and an exit request leaves the exam.
 */
package br.com.welletia.olympiads.ui.exam.done

import br.com.welletia.olympiads.ui.base.presenter.BasePresenter

class ExamDonePresenter : BasePresenter<ExamDoneContract.View>(), ExamDoneContract.Presenter {

    override fun onReviewApp() {
        view.showReviewAdvice()
    }

    override fun onExitExam() {
        view.exitExam()
    }
}
