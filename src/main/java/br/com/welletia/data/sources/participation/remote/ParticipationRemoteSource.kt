/*
 * Implements the participation remote source on top of ParticipationApi, turning domain arguments
 * into request bodies and API responses into domain entities. Each call follows one path: outgoing
 * answers or timings go through RAnswerMapper or a pojo, the API Single is unwrapped with get(),
 * and the payload goes to the matching D-prefixed mapper. The mappers are held as fields and
 * shared by all calls, and nothing else is stored, so the calls need no particular order.
 */
package br.com.welletia.data.sources.participation.remote

import br.com.welletia.data.entities.participation.DAnswer
import br.com.welletia.data.entities.participation.DParticipation
import br.com.welletia.data.entities.participation.DParticipationResult
import br.com.welletia.data.entities.participation.DRankingRow
import br.com.welletia.data.sources.participation.ParticipationApi
import br.com.welletia.data.sources.participation.pojo.PostAnswerPojo
import br.com.welletia.data.sources.participation.pojo.PostParticipationPojo
import br.com.welletia.data.sources.participation.pojo.PutQuestionTimePojo
import br.com.welletia.data.sources.participation.remote.mappers.DParticipationMapper
import br.com.welletia.data.sources.participation.remote.mappers.DParticipationResultMapper
import br.com.welletia.data.sources.participation.remote.mappers.DRankingRowMapper
import br.com.welletia.data.sources.participation.remote.mappers.RAnswerMapper
import br.com.welletia.data.sources.question.remote.entities.RParticipationResult
import io.reactivex.Completable
import io.reactivex.Single

class ParticipationRemoteSource constructor(
        private val participationApi: ParticipationApi,
        private val participationMapper: DParticipationMapper,
        private val participationResultMapper: DParticipationResultMapper,
        private val rankingRowMapper: DRankingRowMapper,
        private val answerMapper: RAnswerMapper) : IParticipationRemoteSource {

    /**
     * This override inherits the empty-list default for answers from the interface.
     */
    override fun createParticipation(ssoToken: String, uid: String, client: String, answers: List<DAnswer>, examId: Int): Single<DParticipation> =
            participationApi.createParticipation(ssoToken, uid, client, PostParticipationPojo(
                    answerMapper.transform(answers),
                    examId
            )).map { it.get() }.map { participationMapper.transform(it) }

    /**
     * Reads one participation and maps the unwrapped body through participationMapper, the same
     * mapper used by every call that returns DParticipation.
     */
    override fun getParticipationById(ssoToken: String, uid: String, client: String, participationId: Int): Single<DParticipation> =
            participationApi.getParticipationById(ssoToken, uid, client, participationId).map { it.get() }.map { participationMapper.transform(it) }

    /**
     * Sends questionId and questionTime as a PutQuestionTimePojo body and returns the
     * participation the API sends back, mapped like the others.
     */
    override fun saveUserQuestionTime(ssoToken: String, uid: String, client: String, participationId: Int, questionId: Int, questionTime: Int): Single<DParticipation> =
            participationApi.saveUserQuestionTime(ssoToken, uid, client, participationId, PutQuestionTimePojo(
                    questionId,
                    questionTime
            )).map { it.get() }.map { participationMapper.transform(it) }

    /**
     * The single answer is mapped to its remote form and wrapped in PostAnswerPojo before the
     * sendAnswersForParticipation call, and the updated participation comes back mapped.
     */
    override fun putAnswerForParticipation(ssoToken: String, uid: String, client: String, participationId: Int, answer: DAnswer): Single<DParticipation> =
            participationApi.sendAnswersForParticipation(ssoToken, uid, client, participationId, PostAnswerPojo(answerMapper.transform(answer)))
                    .map { it.get() }.map { participationMapper.transform(it) }

    /**
     * The API takes sapientiaUserId before examId.
     */
    override fun getParticipationByExamIdAndUserId(ssoToken: String, uid: String, client: String, examId: Int, sapientiaUserId: String): Single<List<DParticipation>> =
            participationApi.getParticipationByExamIdAndUserId(ssoToken, uid, client, sapientiaUserId, examId)
                    .map { it.get() }.map { participationMapper.transform(it) }

    /**
     * The API yields a list here and only its first element is kept; an empty list yields null,
     * which is handed to participationResultMapper as is.
     */
    override fun getParticipationResult(ssoToken: String, uid: String, client: String, participationId: Int): Single<DParticipationResult> =
            participationApi.getParticipationResult(ssoToken, uid, client, participationId)
                    .map { it.get().firstOrNull() }.map { participationResultMapper.transform(it) }

    /**
     * Follows the same first-element rule as getParticipationResult, keyed by examId instead of a
     * participation id.
     */
    override fun getParticipationResultByExamId(ssoToken: String, uid: String, client: String, examId: Int): Single<DParticipationResult> =
            participationApi.getParticipationResultByExamId(ssoToken, uid, client, examId)
                    .map { it.get().firstOrNull() }.map { participationResultMapper.transform(it) }

    /**
     * Arguments are reordered for the API, with paging first and then examId, isRanked and userId;
     * the two nullable filters pass through unchanged, and each returned row is mapped to
     * DRankingRow.
     */
    override fun getRankedUsers(ssoToken: String, uid: String, client: String, userId: String?, examId: Int, isRanked: Boolean?, page: Int, pageSize: Int): Single<List<DRankingRow>> =
            participationApi.getRankedUsers(ssoToken, uid, client, page, pageSize, examId, isRanked, userId).map { it.get() }.map { rankingRowMapper.transform(it) }

    /**
     * Returns the API Completable directly, with no unwrapping or mapping, since a Completable
     * carries no value to convert.
     */
    override fun saveParticipation(ssoToken: String, uid: String, client: String, participationId: Int): Completable =
            participationApi.saveParticipation(ssoToken, uid, client, participationId)
}
