/*
 * Shows one exam question and reacts to the exam's status, keeping the answer and the time spent
 * on it in sync with the participation use cases. onQuestionRequired must run first: it stores the
 * exam, question and status that later option selections from the page script and onDetachView
 * depend on. A loaded question either shows its resolution (expired exam) or starts prepareAnswers
 * (exam in progress). Each answer emission restyles the options and restarts the time counter, and
 * onDetachView adds the elapsed seconds to the stored time and saves the total.
 */
package br.com.welletia.olympiads.ui.exam.question

import android.webkit.JavascriptInterface

import br.com.welletia.domain.interactors.exam.ExamUseCases
import br.com.welletia.domain.interactors.participation.ParticipationUseCases
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.exam.question.errors.QuestionNotSupportedException
import br.com.welletia.olympiads.ui.exam.question.factories.QuestionHtmlFactory
import br.com.welletia.olympiads.ui.mappers.PAnswerMapper
import br.com.welletia.olympiads.ui.mappers.PQuestionMapper
import br.com.welletia.olympiads.ui.models.PAnswerSheet
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.models.question.PQuestion
import br.com.welletia.olympiads.ui.util.dateForOlympiad

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import kotlin.math.abs

class QuestionPresenter(
    private val examUseCases: ExamUseCases,
    private val participationUseCases: ParticipationUseCases,
    private val questionMapper: PQuestionMapper,
    private val answerMapper: PAnswerMapper
) : BasePresenter<QuestionContract.View>(), QuestionContract.Presenter,
    QuestionHtmlFactory.QuestionJsInterface {

    /**
     * Zero means no question has been requested yet, and onOptionSelected ignores selections while
     * either id is zero.
     */
    private var examId: Int = 0
    private var questionId: Int = 0
    private var examStatus = PExamStatus.UPCOMING
    private var questionIsOpen = false
    /**
     * Seconds already spent on the question, taken from the latest saved answer; onDetachView adds
     * the current session to this.
     */
    private var questionTime = 0
    /**
     * Start of the current viewing session, reset on every answer emission in prepareAnswers.
     */
    private var initialQuestionTime = dateForOlympiad
    private var finalQuestionTime = dateForOlympiad
    /**
     * Filled only when a question loads, so clearing option styles before that clears nothing.
     */
    private var optionIds: List<String> = emptyList()

    /**
     * Invoked by the page script once it is ready, so queued scripts run only after the page can
     * handle them.
     */
    @JavascriptInterface
    override fun onJavascriptReady() {
        view.processJavascriptQueue()
    }

    @JavascriptInterface
    override fun onOptionSelected(optionId: String) {
        // Answers are saved only for a loaded question while the exam is in progress, so
        // selections on expired or upcoming exams are dropped.
        if (examId != 0 && questionId != 0 && examStatus == PExamStatus.IN_PROGRESS) {
            disposeOnDestroy(
                participationUseCases
                    .saveAnswerForQuestion(
                        examId,
                        questionId,
                        questionTime,
                        QuestionHtmlFactory.parseOptionId(optionId)
                    )
                    .observeOnUi()
                    .progressDialogOnUi(R.string.make_exam_question_sending_answers)
                    .subscribeBy(onError = {
                        view.showError(it)
                    })
            )
        }
    }

    override fun onQuestionRequired(
        examId: Int,
        examStatus: PExamStatus,
        questionId: Int,
        answerSheet: PAnswerSheet?
    ) {
        this.examId = examId
        this.questionId = questionId
        this.examStatus = examStatus

        val questionSingle = examUseCases.getQuestion(examId, questionId)
            .map { questionMapper.transform(it) }
            .flatMap {
                // Set before the check so that showResolution knows whether the question is open.
                questionIsOpen = it.isOpened
                // An open question can only be shown as a resolution: for example, opened with
                // IN_PROGRESS turns into the not-supported error, while opened with EXPIRED passes
                // through.
                if (it.isOpened && examStatus != PExamStatus.EXPIRED) {
                    Single.error<PQuestion>(QuestionNotSupportedException)
                } else {
                    Single.just(it)
                }
            }

        disposeOnDestroy(
            questionSingle
                .observeOnUi()
                .subscribeBy(
                    onError = {
                        if (it is QuestionNotSupportedException) {
                            view.showQuestionNotSupportedError()
                        } else {
                            view.showError(it)
                        }
                    },
                    onSuccess = {
                        optionIds = it.options.map { it.id }

                        if (it.isOpened) {
                            // Open questions display the user's answer instead of selectable
                            // options.
                            view.showOpenedQuestionAnswer(it, answerSheet?.userSelectedOptionId)
                        } else {
                            view.showQuestion(it, answerSheet)
                        }
                        when (examStatus) {
                            PExamStatus.EXPIRED -> {
                                // A resolution needs an answer sheet; without one the question is
                                // shown unstyled.
                                answerSheet?.let { showResolution(it) }
                            }
                            PExamStatus.IN_PROGRESS -> {
                                prepareAnswers()
                            }
                            else -> {
                                // Any other status, such as UPCOMING, still shows the question but
                                // raises an invalid-exam alert.
                                view.showErrorAlert(R.string.make_exam_invalid)
                            }
                        }
                    }
                )
        )
    }

    override fun prepareAnswers() {
        // Each emission clears all option styles before marking the saved option, so only one
        // option stays highlighted.
        val answerFlowable = participationUseCases.getAnswerForQuestion(examId, questionId)
            .map { answerMapper.transform(it) }

        disposeOnDestroy(
            answerFlowable
                .observeOnUi()
                .subscribeBy(
                    onError = {
                        view.showError(it)
                    },
                    onNext = {
                        view.clearOptionStyles(optionIds)
                        view.showSelectedOption(it.optionId)
                        questionTime = it.questionTime
                        initialQuestionTime = dateForOlympiad
                    }
                )
        )
    }

    override fun onDetachView() {
        if (examStatus == PExamStatus.IN_PROGRESS) {
            finalQuestionTime = dateForOlympiad
            // The absolute difference is truncated to whole seconds: a start at 10:00:00.000 and a
            // detach at 10:00:45.900 give 45 s, and with questionTime 30 the saved total is 75.
            val time = TimeUnit.SECONDS.convert(
                abs(finalQuestionTime.time - initialQuestionTime.time),
                TimeUnit.MILLISECONDS
            ).toInt() + questionTime
            // Subscribed directly rather than through disposeOnDestroy; a failure is only printed.
            participationUseCases
                .saveUserQuestionTime(examId, questionId, time)
                .subscribeBy(onComplete = {}, onError = { it.printStackTrace() })
        }
    }

    private fun showResolution(answerSheet: PAnswerSheet) {
        view.clearOptionStyles(optionIds)

        // A selected option is styled as cancelled, correct, or wrong plus the correct ones. An
        // unanswered question reaches the elvis branch and only has its correct options marked,
        // unless it was cancelled.
        answerSheet.userSelectedOptionId?.let { selectedOptionId ->
            if (answerSheet.status == PAnswerSheet.QuestionStatus.CANCELLED) {
                view.showViewForCancelledQuestion(selectedOptionId)
            } else {
                // contains on a null list yields null, which falls into the else branch like a
                // wrong answer.
                when (answerSheet.correctOptionIds?.contains(selectedOptionId)) {
                    true -> {
                        view.showCorrectOptionForCorrectAnswer(selectedOptionId)
                    }
                    else -> {
                        // Open questions get no right or wrong marking here.
                        if (!questionIsOpen) {
                            answerSheet.correctOptionIds?.forEach {
                                view.showCorrectOptionForWrongAnswer(it)
                            }
                            view.showWrongOptionForUserAnswer(selectedOptionId)
                        }
                    }
                }
            }
        } ?: when (answerSheet.status) {
            PAnswerSheet.QuestionStatus.CANCELLED -> {
                view.showViewForCancelledQuestion()
            }
            else -> {
                answerSheet.correctOptionIds?.forEach {
                    view.showCorrectOptionForNotAnswered(it)
                }
            }
        }
    }
}
