/*
 * Declares the remote operations for exam participations: creating one, reading it by id or by
 * exam and user, recording answers and per-question times, fetching results and rankings, and
 * saving it. Every method takes the same ssoToken, uid and client triple first. Each returns an
 * RxJava Single or Completable, so the caller decides when the request runs.
 */
package br.com.welletia.data.sources.participation.remote

import br.com.welletia.data.entities.participation.DAnswer
import br.com.welletia.data.entities.participation.DParticipation
import br.com.welletia.data.entities.participation.DParticipationResult
import br.com.welletia.data.entities.participation.DRankingRow
import io.reactivex.Completable
import io.reactivex.Single

interface IParticipationRemoteSource {
    /**
     * Because answers has a default but examId does not, a caller that omits answers must pass
     * examId by name.
     */
    fun createParticipation(ssoToken: String, uid: String, client: String, answers: List<DAnswer> = listOf(), examId: Int): Single<DParticipation>
    fun getParticipationById(ssoToken: String, uid: String, client: String, participationId: Int): Single<DParticipation>
    fun saveUserQuestionTime(ssoToken: String, uid: String, client: String, participationId: Int, questionId: Int, questionTime: Int): Single<DParticipation>
    fun putAnswerForParticipation(ssoToken: String, uid: String, client: String, participationId: Int, answer: DAnswer): Single<DParticipation>
    fun getParticipationByExamIdAndUserId(ssoToken: String, uid: String, client: String, examId: Int, sapientiaUserId: String): Single<List<DParticipation>>
    fun getParticipationResult(ssoToken: String, uid: String, client: String, participationId: Int): Single<DParticipationResult>
    fun getParticipationResultByExamId(ssoToken: String, uid: String, client: String, examId: Int): Single<DParticipationResult>
    /**
     * userId and isRanked are nullable, while page and pageSize are always required.
     */
    fun getRankedUsers(ssoToken: String, uid: String, client: String, userId: String?, examId: Int, isRanked: Boolean?, page: Int, pageSize: Int): Single<List<DRankingRow>>
    fun saveParticipation(ssoToken: String, uid: String, client: String, participationId: Int): Completable
}
