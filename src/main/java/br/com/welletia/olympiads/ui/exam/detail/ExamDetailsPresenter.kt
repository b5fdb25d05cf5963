/*
 * Loads an exam's details and participation state, then starts the exam when asked, sending every
 * result to the view through observeOnUi. onLoadExamDetails maps the exam and wraps its
 * description in an HTML page. It then zips participation with answers to choose the start button
 * title. prepareExamToStart triggers an upload of local answers and reads one uploading flag. Only
 * when nothing is uploading does it delete participations and then call startExam. Each
 * subscription is passed to disposeOnDestroy.
 */
package br.com.welletia.olympiads.ui.exam.detail

import br.com.welletia.data.exceptions.ExamAccessDeniedException
import br.com.welletia.domain.interactors.exam.ExamUseCases
import br.com.welletia.domain.interactors.participation.ParticipationUseCases
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.mappers.PAnswerMapper
import br.com.welletia.olympiads.ui.mappers.PExamMapper
import br.com.welletia.olympiads.ui.mappers.PParticipationMapper
import br.com.welletia.olympiads.ui.models.PAnswer
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PParticipation

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy

class ExamDetailsPresenter(
    private val participationUseCases: ParticipationUseCases,
    private val examUseCases: ExamUseCases,
    private val examMapper: PExamMapper,
    private val participationMapper: PParticipationMapper,
    private val answerMapper: PAnswerMapper
) : BasePresenter<ExamDetailsContract.View>(),
    ExamDetailsContract.Presenter {

    override fun onLoadExamDetails(examId: Int) {
        // Progress is shown on subscribe and hidden after success or error. The answer check runs
        // only after a successful load, using the mapped exam's id.
        val disposable = examUseCases.getExamDetails(examId)
            .map { examMapper.transform(it) }
            .observeOnUi()
            .doOnSubscribe { view.showProgress() }
            .doAfterTerminate { view.hideProgress() }
            .subscribeBy(
                onError = { view.showError(it) },
                onSuccess = { exam ->
                    view.showExamDetails(exam.copy(description = prepareHtmlContent(exam.description)))
                    onCheckExamAnswers(exam.id)
                }
            )
        disposeOnDestroy(disposable)
    }

    override fun onNavigateBack() {
        view.backToExamListScreen()
    }

    // Clears old participations and starts the exam once no local answers are still uploading
    override fun prepareExamToStart(exam: PExam) {
        // The upload call is not subscribed here. firstOrError takes only the first emitted flag,
        // so while uploads run nothing else happens; an empty stream ends in showError.
        participationUseCases.uploadLocalAnswers()
        val disposable = participationUseCases.isUploadingLocalAnswers()
            .firstOrError()
            .observeOnUi()
            .subscribeBy(
                onError = { view.showError(it) },
                onSuccess = {
                    if (!it) {
                        // startExam runs only after deletion completes; a deletion error ends the
                        // chain in showError.
                        deleteParticipations(exam)
                    }
                }
            )
        disposeOnDestroy(disposable)
    }

    private fun onCheckExamAnswers(examId: Int) {
        val participationSource = participationUseCases.getParticipationForExam(examId)
            .map { participationMapper.transform(it) }
        val answersSource = participationUseCases
            .checkAnswersForExam(examId)
            .map { answerMapper.transform(it) }
        // Zip needs both sources to succeed, otherwise showError runs and no title is set. The
        // flag is true if timeLeft is negative or there are no answers. For example, timeLeft 120
        // with 3 answers gives false, while timeLeft -1 gives true.
        val disposable = Single.zip(
            participationSource,
            answersSource,
            BiFunction { participation: PParticipation,
                         answers: List<PAnswer>
                -> participation to answers })
            .observeOnUi()
            .subscribeBy(
                onError = { view.showError(it) },
                onSuccess = { pair ->
                    val participation = pair.first
                    val answers = pair.second
                    view.showStartButtonTitle(participation.timeLeft < 0 || answers.isEmpty())
                }
            )
        disposeOnDestroy(disposable)
    }

    private fun deleteParticipations(exam: PExam) {
        val disposable = participationUseCases.deleteParticipations()
            .observeOnUi()
            .subscribeBy(
                onError = { view.showError(it) },
                onComplete = { startExam(exam) }
            )
        disposeOnDestroy(disposable)
    }

    private fun startExam(exam: PExam) {
        // Progress is hidden by hand in both callbacks. ExamAccessDeniedException gets its own
        // message, and any other error gets the generic one.
        val disposable = examUseCases.startExam(exam.id)
            .observeOnUi()
            .doOnSubscribe { view.showProgress() }
            .subscribeBy(
                onError = {
                    view.hideProgress()
                    when (it) {
                        is ExamAccessDeniedException -> view.showExamAccessDeniedError()
                        else -> {
                            view.showError(it)
                        }
                    }
                },
                onComplete = {
                    view.hideProgress()
                    view.goToExamScreen(exam)
                }
            )
        disposeOnDestroy(disposable)
    }

    /**
     * trimMargin strips each line up to its leading '|'. The content is inserted as-is, without
     * escaping.
     */
    private fun prepareHtmlContent(content: String): String {
        return """
            |<!DOCTYPE html>
            |<html lang="en">
            |${generateHeadHtml()}
            |<body>
            |    <div class="statementBody">$content</div>
            |</body>
            |</html>
            """.trimMargin()
    }

    /**
     * This raw string has no trimMargin, so its indentation stays verbatim in the page.
     */
    private fun generateHeadHtml() =
        """<head>
    <meta charset="UTF-8">
    <meta name="viewport" content="width=device-width, initial-scale=1.0">
    <meta http-equiv="X-UA-Compatible" content="ie=edge">
    <style>
        body {
            background-color: #F0F3F4;
            color: #747680;
            box-sizing: 'border-box';
            padding: 0;
            margin: auto 0;
            font-size: 0.9em;
            font-family: 'Roboto', 'SF Pro Text', 'SF Display';
            max-width: 100%;
        }
    </style>
</head>"""

}
