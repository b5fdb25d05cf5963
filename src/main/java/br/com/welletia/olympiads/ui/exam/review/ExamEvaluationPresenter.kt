/*
 * Forwards the close-form event straight to the attached view's goToExamDetails, holding no state
 * or logic of its own.
 */
package br.com.welletia.olympiads.ui.exam.review

import br.com.welletia.olympiads.ui.base.presenter.BasePresenter

class ExamEvaluationPresenter : BasePresenter<ExamEvaluationContract.View>(),
    ExamEvaluationContract.Presenter {

    override fun onCloseForm() {
        view.goToExamDetails()
    }

}
