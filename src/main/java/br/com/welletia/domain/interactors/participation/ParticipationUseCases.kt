/*
 * Forwards exam participation operations to IParticipationRepository, mostly through BaseUseCase
 * helpers that return Single, Flowable, Completable or Observable results tied to the
 * constructor's executor. Answers are saved as pending, the upload state can be observed, and
 * results and ranks are read per exam id.
 */
package br.com.welletia.domain.interactors.participation

import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.domain.interactors.base.BaseUseCase
import br.com.welletia.domain.repositories.IParticipationRepository

import io.reactivex.Observable

import me.porge.rxpagination.PaginationCommand

class ParticipationUseCases(executor: IExecutor, private val participationRepository: IParticipationRepository)
    : BaseUseCase(executor) {

    fun getParticipationForExam(examId: Int) =
            singleOnExecutor(participationRepository) { loadParticipationForExam(examId) }

    fun checkAnswersForExam(examId: Int) =
            singleOnExecutor(participationRepository) { checkAnswersForExam(examId) }

    fun getAnswersForExam(examId: Int) =
            flowableOnExecutor(participationRepository) { getAnswersForExam(examId) }

    fun getAnswerForQuestion(examId: Int, questionId: Int) =
            flowableOnExecutor(participationRepository) { getAnswerForExamQuestion(examId, questionId) }

    /**
     * The answer goes to the repository's savePendingAnswer along with its questionTime, so it is
     * stored as pending rather than sent right away.
     */
    fun saveAnswerForQuestion(examId: Int, questionId: Int, questionTime: Int, optionId: String) =
            completableOnExecutor(participationRepository) { savePendingAnswer(examId, questionId, questionTime, optionId) }

    fun isUploadingLocalAnswers() =
            flowableOnExecutor(participationRepository) { isUploadingPendingParticipations() }

    fun fetchAnswersForExam(examId: Int) = completableOnExecutor(participationRepository) { fetchAnswers(examId) }

    /**
     * Unlike the other methods, this calls the repository directly on the caller's thread and
     * returns nothing; isUploadingLocalAnswers is the way to follow the upload.
     */
    fun uploadLocalAnswers() {
        participationRepository.uploadLocalAnswers()
    }

    fun getResultForExam(examId: Int) =
            singleOnExecutor(participationRepository) { getParticipationResultForExam(examId) }

    fun getRankForLoggedUser(examId: Int) =
            singleOnExecutor(participationRepository) { getRankForLoggedUser(examId) }

    fun saveUserQuestionTime(examId: Int, questionId: Int, questionTime: Int) =
            completableOnExecutor(participationRepository) { saveUserQuestionTime(examId, questionId, questionTime) }

    /**
     * The commandSource stream is passed unchanged, with examId, to the repository, where its
     * PaginationCommand values drive the paging of the ranked users.
     */
    fun getRankedUsers(commandSource: Observable<PaginationCommand>, examId: Int)= observableOnExecutor(participationRepository) { getRankedUsers(commandSource, examId) }

    fun deleteParticipations() = completableOnExecutor(participationRepository) { deleteParticipations() }

    fun saveParticipation() = completableOnExecutor(participationRepository) { saveParticipation() }
}
