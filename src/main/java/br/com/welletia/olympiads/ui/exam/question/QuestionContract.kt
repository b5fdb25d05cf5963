/*
 * Defines the MVP contract for a single exam question. The presenter loads a question for an exam,
 * prepares answers and reacts when an option is selected. The view renders the question, restyles
 * individual options by id into selected, correct, wrong, given-up, cancelled or normal states,
 * and toggles a loading state.
 */
package br.com.welletia.olympiads.ui.exam.question

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.models.PAnswerSheet
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.models.question.PQuestion

interface QuestionContract {

    interface View : IBaseView {

        fun processJavascriptQueue()
        fun showQuestion(question : PQuestion, answerSheet : PAnswerSheet?)
        fun showSelectedOption(optionId : String)
        /**
         * The user answer defaults to null, so callers with no answer can leave it out.
         */
        fun showViewForCancelledQuestion(userAnswer : String? = null)
        fun showCorrectOptionForNotAnswered(optionId: String)
        fun showCorrectOptionForCorrectAnswer(optionId: String)
        fun showCorrectOptionForWrongAnswer(optionId: String)
        fun showWrongOptionForUserAnswer(optionId: String)
        fun clearOptionStyles(optionIds: List<String>)
        fun showQuestionNotSupportedError()
        fun showOpenedQuestionAnswer(question: PQuestion, userAnswer: String?)
        fun showLoading()
        fun hideLoading()

    }

    interface Presenter : IBasePresenter<View> {

        fun prepareAnswers()
        fun onQuestionRequired(examId: Int, examStatus: PExamStatus, questionId: Int, answerSheet : PAnswerSheet?)
        fun onOptionSelected(optionId : String)

    }

}
