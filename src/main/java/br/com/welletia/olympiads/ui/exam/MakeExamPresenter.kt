/*
 * Drives the exam screen: loading an exam either fetches and renders its correction when it has
 * expired, or renders it for answering and starts the timer from the stored participation.
 * Finishing compares the checked answers with the question list and starts uploading local
 * answers, then either asks about missing answers or saves and leaves. Each subscription goes
 * through observeOnUi before it touches the view and is handed to disposeOnDestroy, and errors are
 * reported through the view.
 */
package br.com.welletia.olympiads.ui.exam

import br.com.welletia.data.exceptions.api.NoConnectionException
import br.com.welletia.domain.interactors.participation.ParticipationUseCases
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.mappers.PParticipationMapper
import br.com.welletia.olympiads.ui.mappers.PParticipationResultMapper
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.models.PParticipationResult
import io.reactivex.rxkotlin.subscribeBy

class MakeExamPresenter(private val participationUseCases: ParticipationUseCases,
                        private val participationResultMapper: PParticipationResultMapper,
                        private val participationMapper: PParticipationMapper) :
        BasePresenter<MakeExamContract.View>(), MakeExamContract.Presenter {
    override fun onShowExamProgress(exam: PExam, participationResult: PParticipationResult?) {
        view.showExamProgress(exam, participationResult)
    }

    override fun onNavigateBack(examStatus: PExamStatus) {
        // Back from an expired exam goes straight to the list; otherwise the missing-answers
        // dialog is shown with false, marking it as not coming from finishing.
        if(examStatus == PExamStatus.EXPIRED) {
            view.goToExamListScreen()
        } else {
            view.showMissingAnswersDialog(false)
        }
    }

    override fun onFetchAnswers(examId: Int) {
        disposeOnDestroy(
                participationUseCases.fetchAnswersForExam(examId).observeOnUi()
                        .subscribeBy(
                                onError = { view.showError(it) }
                        )
        )
    }

    override fun onSaveParticipation(navigationFlow: () -> Unit) {
        disposeOnDestroy(
                participationUseCases.saveParticipation().observeOnUi()
                        .subscribeBy(
                                { view.showError(it) },
                                { navigationFlow() }
                        )
        )
    }

    override fun onFinishExam(examId: Int, questionIds: List<Int>) {
        disposeOnDestroy(
                participationUseCases.checkAnswersForExam(examId).observeOnUi()
                        .subscribeBy(
                                { view.showError(it) },
                                { answers ->
                                    uploadLocalAnswers()
                                    // Local answers are uploaded before this choice, in both
                                    // branches. Only counts are compared: with 10 question ids and
                                    // 9 checked answers, the missing-answers dialog opens.
                                    if (answers.size != questionIds.size) {
                                        view.showMissingAnswersDialog(true)
                                    } else {
                                        // The done screen opens only once the save completes.
                                        onSaveParticipation { view.goToExamDoneScreen() }
                                    }
                                }
                        )
        )
    }

    override fun onNextQuestion() {
        view.goToNextQuestion()
    }

    override fun onPreviousQuestion() {
        view.goToPreviousQuestion()
    }

    override fun onLoadExam(exam: PExam?) {
        if (exam != null) {
            view.setupView(exam)

            // Expired exams show results instead of a timer.
            if(exam.status == PExamStatus.EXPIRED) {
                loadResults(exam)
            } else {
                view.renderExam(exam)
                checkParticipationForTime(exam)
            }
        } else {
            // A null exam only shows an alert; nothing is rendered.
            view.showErrorAlert(R.string.make_exam_invalid)
        }
    }

    private fun checkParticipationForTime(exam: PExam) {
        val single = participationUseCases.getParticipationForExam(exam.id)
                .map { participation ->
                    participationMapper.transform(participation)
                }
        disposeOnDestroy(
                single.observeOnUi()
                        .subscribeBy(
                                { view.showError(it) },
                                { participation ->
                                    if(participation.timeLeft > 0) {
                                        // Only a positive time left starts anything; the alert is
                                        // shown before the countdown.
                                        val timeLeft = participation.timeLeft
                                        view.showTimerAlert(timeLeft)
                                        view.showTimer(timeLeft)
                                    }
                                }
                        )
        )
    }

    private fun loadResults(exam: PExam) {
        val single = participationUseCases.getResultForExam(exam.id)
                .map { result ->
                    participationResultMapper.transform(result)
                }

        disposeOnDestroy(
                single.observeOnUi()
                        .subscribeBy(
                                { error ->
                                    if (error !is NoConnectionException)
                                        // Any failure other than a lost connection is shown as the
                                        // correction not being available yet; connection failures
                                        // show the error itself.
                                        view.showCorrectionNotAvailableYet()
                                    else
                                        view.showError(error)
                                },
                                { result ->
                                    view.renderExam(exam, result)
                                }
                        )
        )
    }

    private fun uploadLocalAnswers() {
        disposeOnDestroy(
                participationUseCases.isUploadingLocalAnswers().observeOnUi()
                        .subscribeBy(
                                onError = { view.showError(it) },
                                onNext = {})
        )
        // Called after subscribing to the upload-state stream, whose values are ignored and whose
        // errors go to the view.
        participationUseCases.uploadLocalAnswers()
    }
}
