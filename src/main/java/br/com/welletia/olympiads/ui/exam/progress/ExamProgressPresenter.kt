/*
 * Builds the per-question progress list shown on an exam's progress screen and passes it to the
 * view. onLoadProgress picks the source from the exam state. An in-progress exam reads saved
 * answers asynchronously and marks each question selected or pending. An expired exam with answer
 * sheets is graded synchronously from the participation result. Any other case shows an
 * invalid-exam alert, and click and finish events go straight to the view.
 */
package br.com.welletia.olympiads.ui.exam.progress

import br.com.welletia.domain.interactors.participation.ParticipationUseCases
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.mappers.PAnswerMapper
import br.com.welletia.olympiads.ui.models.PAnswerSheet
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.models.PParticipationResult
import br.com.welletia.olympiads.ui.models.PQuestionProgress
import io.reactivex.rxkotlin.subscribeBy

class ExamProgressPresenter(
  private val participationUseCases: ParticipationUseCases,
  private val answerMapper: PAnswerMapper
) : BasePresenter<ExamProgressContract.View>(), ExamProgressContract.Presenter {

  override fun onLoadProgress(
    exam: PExam,
    questionIds: List<Int>,
    participationResult: PParticipationResult?
  ) {
    when {
      exam.status == PExamStatus.IN_PROGRESS -> loadAnswersForExamInProgress(exam, questionIds)
      // A null result or sheet list makes the safe-call chain yield null, which is not true, so
      // the error branch runs.
      exam.status == PExamStatus.EXPIRED && participationResult?.answerSheets?.isNotEmpty() == true -> loadCorrectionForExam(exam, questionIds, participationResult)
      else -> view.showErrorAlert(R.string.make_exam_invalid)
    }
  }

  override fun onQuestionClicked(questionProgress: PQuestionProgress) {
    view.goToQuestionScreen(questionProgress)
  }

  override fun onFinishExam() {
    view.finishExam()
  }

  private fun loadAnswersForExamInProgress(exam: PExam, questionIds: List<Int>) {
    // Each emission of the answers stream rebuilds the whole list and calls showExamProgress once.
    disposeOnDestroy(participationUseCases.getAnswersForExam(exam.id)
      .observeOnUi()
      .map { answerMapper.transform(it) }
      .map { answers ->
        questionIds.mapIndexed { index, questionId ->
          val status = if (answers.any { it.questionId == questionId && it.optionId.isNotEmpty() }) {
            PQuestionProgress.Status.SELECTED
          } else {
            PQuestionProgress.Status.PENDING
          }
          PQuestionProgress(
            index,
            questionId,
            status
          )
        }
      }
      .subscribeBy(
        onError = { view.showError(it) },
        onNext = { view.showExamProgress(exam.status, it) }
      ))
  }

  private fun loadCorrectionForExam(
    exam: PExam,
    questionIds: List<Int>,
    participationResult: PParticipationResult
  ) {
    // Each question uses the first sheet with its id, and its index is its position in
    // questionIds.
    val questionProgressList = questionIds.mapIndexed { index, questionId ->
      val answerSheet = participationResult.answerSheets.firstOrNull { it.questionId == questionId }

      // Order matters: CANCELLED wins, no correct options means OPENED, then GAVE_UP. For example,
      // correct options [3, 5] with selection 5 give CORRECT.
      val status = when {
        answerSheet == null -> null
        answerSheet.status == PAnswerSheet.QuestionStatus.CANCELLED -> PQuestionProgress.Status.CANCELLED
        answerSheet.correctOptionIds == null -> PQuestionProgress.Status.OPENED
        answerSheet.userSelectedOptionId == null || !participationResult.hasParticipation -> PQuestionProgress.Status.GAVE_UP
        answerSheet.correctOptionIds.contains(answerSheet.userSelectedOptionId) -> PQuestionProgress.Status.CORRECT
        else -> PQuestionProgress.Status.WRONG
      } ?: PQuestionProgress.Status.PENDING

      PQuestionProgress(
        index,
        questionId,
        status
      )
    }
    view.showExamProgress(exam.status, questionProgressList)
  }
}
