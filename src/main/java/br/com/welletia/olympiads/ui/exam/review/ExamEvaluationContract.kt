/*
 * Pairs a view and a presenter for an evaluation form, whose close action the presenter answers by
 * calling goToExamDetails on the view.
 */
package br.com.welletia.olympiads.ui.exam.review

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView

interface ExamEvaluationContract {

    interface View : IBaseView {

        fun goToExamDetails()

    }

    interface Presenter : IBasePresenter<View> {

        fun onCloseForm()

    }
}
