package br.com.welletia.data.sources.participation

import br.com.welletia.data.sources.base.CONTENT_TYPE_JSON_API
import br.com.welletia.data.sources.participation.pojo.PostAnswerPojo
import br.com.welletia.data.sources.participation.pojo.PostParticipationPojo
import br.com.welletia.data.sources.participation.pojo.PutQuestionTimePojo
import br.com.welletia.data.sources.participation.remote.entities.RParticipation
import br.com.welletia.data.sources.question.remote.entities.RParticipationResult
import br.com.welletia.data.sources.question.remote.entities.RRankingRow

import com.github.jasminb.jsonapi.JSONAPIDocument

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call sends the three login headers (access-token, uid, client) and uses JSON:API bodies,
 * so responses arrive wrapped in JSONAPIDocument. Filter queries return lists even when one match
 * is expected, so callers must handle an empty list. For getRankedUsers, Retrofit leaves a null
 * isRanked or userId out of the query, which means no filter on that field. Its path has no
 * leading slash, so Retrofit resolves it against the base URL's path rather than the host root,
 * and it is always sorted by user name. When called from Kotlin, pageSize defaults to 50.
 */
interface ParticipationApi {

    /**
     * Create (POST) a new participation, with the answers provided.
     *
     * @param token Auth Token provided and returned by the successful login.
     * @param uid Auth UID provided and returned by the successful login.
     * @param client Auth Client provided and returned by the successful login.
     * @param params Container for the answers provided for each question in the exam.
     * @return The created [RParticipation].
     *
     * @see PostParticipationPojo Use this as the [params] param.
     */
    @Headers(CONTENT_TYPE_JSON_API)
    @POST("/core/participations")
    fun createParticipation(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Body params: PostParticipationPojo
    ): Single<JSONAPIDocument<RParticipation>>

    /**
     * Get (GET) Participation by User ID and Exam ID.
     * This filters out all participations other than the ones that
     * belong(s) to the formerly mentioned User and Exam.
     *
     * @param token Auth Token provided and returned by the successful login.
     * @param uid Auth UID provided and returned by the successful login.
     * @param client Auth Client provided and returned by the successful login.
     * @param userId The ID of the user that requested the access of that Exam.
     * @param examId The ID of the Exam that users want to access.
     * @return The Participation that belongs (filtered) to the User and Exam provided, wrapped on a [List].
     */
    @GET("/core/participations/")
    @Headers(CONTENT_TYPE_JSON_API)
    fun getParticipationByExamIdAndUserId(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Query("filter[user_id]") userId: String,
        @Query("filter[exam_id]") examId: Int
    ): Single<JSONAPIDocument<List<RParticipation>>>

    /**
     * Get a [RParticipation] by its [participationId].
     *
     * @param token Auth Token provided and returned by the successful login.
     * @param uid Auth UID provided and returned by the successful login.
     * @param client Auth Client provided and returned by the successful login.
     * @param participationId The ID of the Participation (and therefore the [RParticipation] you are looking for.
     * @return The [RParticipation] containing the information about the Participation given in the func params.
     */
    @GET("/core/participations/{participationId}")
    @Headers(CONTENT_TYPE_JSON_API)
    fun getParticipationById(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Path("participationId") participationId: Int
    ): Single<JSONAPIDocument<RParticipation>>

    /**
     * Get a [RParticipationResult] by its [participationId].
     *
     * @param token Auth Token provided and returned by the successful login.
     * @param uid Auth UID provided and returned by the successful login.
     * @param client Auth Client provided and returned by the successful login.
     * @param participationId The ID of the Participation (and therefore the [RParticipationResult] you are looking for.
     * @return The [RParticipationResult] containing the information about the [RParticipation] given in the func params.
     */
    @GET("/core/results")
    @Headers(CONTENT_TYPE_JSON_API)
    fun getParticipationResult(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Query("filter[participation_id]") participationId: Int
    ): Single<JSONAPIDocument<List<RParticipationResult>>>

    /**
     * Get the [RParticipationResult]s for the Exam with ID [examId].
     *
     * @param token Auth Token provided and returned by the successful login.
     * @param uid Auth UID provided and returned by the successful login.
     * @param client Auth Client provided and returned by the successful login.
     * @param examId The ID of map the [RParticipationResult] to its correspective Exam.
     * @return The [RParticipationResult]s containing the information about the [RParticipation] given in the func params.
     */
    @GET("/core/results")
    @Headers(CONTENT_TYPE_JSON_API)
    fun getParticipationResultByExamId(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Query("filter[exam_id]") examId: Int
    ): Single<JSONAPIDocument<List<RParticipationResult>>>


    /**
     * Get a [List] of [RRankingRow], each of which represents a row on the game ranking
     * for the Exam with ID [examId].
     *
     * @param token Auth Token provided and returned by the successful login.
     * @param uid Auth UID provided and returned by the successful login.
     * @param client Auth Client provided and returned by the successful login.
     * @param page Page Number for this API call.
     * @param pageSize Max number of elements in the response.
     * @param examId The ID for the Exam that has the ranking we want to load.
     * @param isRanked Filter only for the ranked or non ranked user
     * @param userId Filter for ranking for specific user
     * @return A [List] of [RRankingRow] containing the data for each row on the game ranking for the Exam with ID [examId].
     */
    @GET("core/ratings?sort=user.name")
    @Headers(CONTENT_TYPE_JSON_API)
    fun getRankedUsers(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Query("page[number]") page: Int,
        @Query("page[size]") pageSize: Int = 50,
        @Query("filter[exam]") examId: Int,
        @Query("filter[is_ranked]") isRanked: Boolean? = null,
        @Query("filter[user]") userId: String? = null
    ): Single<JSONAPIDocument<List<RRankingRow>>>

    /**
     * Save (PUT) the time spent by the User on a Question.
     *
     * @param token Auth Token provided and returned by the successful login.
     * @param uid Auth UID provided and returned by the successful login.
     * @param client Auth Client provided and returned by the successful login.
     * @param participationId The Participation ID for the Participation you want to save the time on.
     * @param params Container for the time spent by the User to answer the Question.
     * @return The updated [RParticipation].
     *
     * @see PutQuestionTimePojo Use this as the [params] param.
     */
    @Headers(CONTENT_TYPE_JSON_API)
    @PUT("/core/participations/{participationId}/timers")
    fun saveUserQuestionTime(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Path("participationId") participationId: Int,
        @Body params: PutQuestionTimePojo
    ): Single<JSONAPIDocument<RParticipation>>

    /**
     * Marks the participation as finished. It sends no body, and Completable only reports success
     * or failure, so no updated participation comes back. Call getParticipationById to read the
     * final state.
     */
    @Headers(CONTENT_TYPE_JSON_API)
    @POST("/core/participations/{participationId}/finish")
    fun saveParticipation(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Path("participationId") participationId: Int
    ): Completable

    /**
     * Sends exactly one answer per call, because PostAnswerPojo wraps a single RSavedAnswer;
     * several answers need several calls. The participation is chosen by the path id, not by the
     * body. Returns the participation as the server stores it after the update.
     */
    @Headers(CONTENT_TYPE_JSON_API)
    @PUT("/core/participations/{participationId}/answers")
    fun sendAnswersForParticipation(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Path("participationId") participationId: Int,
        @Body params: PostAnswerPojo
    ): Single<JSONAPIDocument<RParticipation>>
}
