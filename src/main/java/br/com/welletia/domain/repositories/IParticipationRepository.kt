/*
 * Contract for participation data: saving and deleting, answers and question times per exam,
 * results and rankings. Most calls return Rx types, so work runs only when subscribed. The
 * Flowable methods can emit more than once, unlike Single or Completable.
 */
package br.com.welletia.domain.repositories

import br.com.welletia.domain.entities.participation.Answer
import br.com.welletia.domain.entities.participation.Participation
import br.com.welletia.domain.entities.participation.ParticipationResult
import br.com.welletia.domain.entities.participation.RankingRow
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import me.porge.rxpagination.PaginationCommand

interface IParticipationRepository {
    fun saveParticipation(): Completable
    fun loadParticipationForExam(examId: Int): Single<Participation>

    fun deleteParticipations(): Completable

    fun checkAnswersForExam(examId: Int): Single<List<Answer>>

    /**
     * When callers omit uploadPending, it defaults to true, and implementations take that default.
     */
    fun fetchAnswers(examId: Int, uploadPending: Boolean = true): Completable

    fun isUploadingPendingParticipations(): Flowable<Boolean>

    /**
     * There is no Rx return type, so callers get no completion or error signal from this call.
     */
    fun uploadLocalAnswers()

    fun saveUserQuestionTime(examId: Int, questionId: Int, questionTime: Int): Completable

    fun savePendingAnswer(examId: Int, questionId: Int, questionTime: Int, optionId: String): Completable

    fun getParticipationResultForExam(examId: Int): Single<ParticipationResult>

    /**
     * Page requests arrive as a stream of PaginationCommand values rather than page numbers, and
     * results come back as a stream of row lists.
     */
    fun getRankedUsers(commandSource: Observable<PaginationCommand>, examId: Int): Observable<List<RankingRow>>

    /**
     * This is a Flowable, so subscribers may receive several answer lists over time rather than
     * one.
     */
    fun getAnswersForExam(examId: Int): Flowable<List<Answer>>

    fun getAnswerForExamQuestion(examId: Int, questionId: Int): Flowable<Answer>

    fun getRankForLoggedUser(examId: Int): Single<RankingRow>
}
