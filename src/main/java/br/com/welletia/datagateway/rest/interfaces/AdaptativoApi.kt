/*
 * Declares a Retrofit contract in which each method becomes one HTTP call, so the annotations and
 * parameter list alone decide the path, the query string and the body. Every GET returns an RxJava
 * Single. Most wrap the parsed body in a ListResult or ObjectResult, but getSubjects returns a
 * bare list and getUnit a bare DgUnit. Deletes, archive, restore and adaptivity creation return
 * Completable, which never reads a body. Nullable query parameters left null are dropped from the
 * URL, while parameters with non-null defaults are always sent.
 */
package br.com.welletia.datagateway.rest.interfaces

import br.com.welletia.datagateway.models.adaptativo.DgActivity
import br.com.welletia.datagateway.models.adaptativo.DgActivityReport
import br.com.welletia.datagateway.models.adaptativo.DgAdaptivity
import br.com.welletia.datagateway.models.adaptativo.DgAdaptivityTask
import br.com.welletia.datagateway.models.adaptativo.DgBookReport
import br.com.welletia.datagateway.models.adaptativo.DgLibrary
import br.com.welletia.datagateway.models.adaptativo.DgModule
import br.com.welletia.datagateway.models.adaptativo.DgModuleItem
import br.com.welletia.datagateway.models.adaptativo.DgProgress
import br.com.welletia.datagateway.models.adaptativo.DgScheduledItem
import br.com.welletia.datagateway.models.adaptativo.DgSubject
import br.com.welletia.datagateway.models.adaptativo.DgSubjectActivityReport
import br.com.welletia.datagateway.models.adaptativo.DgSubjectModuleReport
import br.com.welletia.datagateway.models.adaptativo.DgSubjectTopic
import br.com.welletia.datagateway.models.general.DgBook
import br.com.welletia.datagateway.models.general.DgClassroom
import br.com.welletia.datagateway.models.general.DgUnit
import br.com.welletia.datagateway.rest.pojos.activities.PutActivityFinishPojo
import br.com.welletia.datagateway.rest.pojos.activities.PutActivityStartPojo
import br.com.welletia.datagateway.rest.pojos.adaptivities.PostAdaptivityPojo
import br.com.welletia.datagateway.rest.results.ListResult
import br.com.welletia.datagateway.rest.results.ObjectResult

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AdaptativoApi {

    /**
     * URL_PREFIX has no leading slash, so Retrofit resolves every path relative to the base URL
     * and keeps any path segment the base URL already carries. A leading slash would resolve from
     * the host root instead.
     */
    companion object {
        private const val API_VERSION = "v1"
        private const val URL_PREFIX = "api/$API_VERSION"
        /**
         * This is the default page size, so a call that passes no paging arguments asks for page 1
         * with up to 10000 items. A longer list needs a further call with page = 2 and onward.
         */
        private const val DEFAULT_PER_PAGE = 10000
    }

    /**
     * Every filter is optional and each null one is omitted, so a call with no arguments sends
     * only per=10000&page=1. school_classroom_ids is a single String, so several ids must already
     * be joined by the caller.
     */
    @GET("$URL_PREFIX/scheduled_items")
    fun getScheduledItems(
        @Query("school_classroom_ids") schoolClassroomIds: String? = null,
        @Query("title") keyword: String? = null,
        @Query("start_from") startFrom: String? = null,
        @Query("start_until") startUntil: String? = null,
        @Query("event_types") eventTypes: DgScheduledItem.Type? = null,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = 1
    ): Single<ListResult<DgScheduledItem>>

    @GET("$URL_PREFIX/scheduled_items/{id}")
    fun getScheduledItem(
        @Path("id") id: Int
    ): Single<ObjectResult<DgScheduledItem>>

    /**
     * unitId and classroomId are required and always sent. userId, title and the date bounds are
     * added only when non-null. For example, getActivities(unitId = 3, classroomId = 7) yields
     * student_activities?school_unit_id=3&school_classroom_id=7&per=10000&page=1.
     */
    @GET("$URL_PREFIX/student_activities")
    fun getActivities(
        @Query("user_user_id") userId: Int? = null,
        @Query("school_unit_id") unitId: Int,
        @Query("school_classroom_id") classroomId: Int,
        @Query("title") title: String? = null,
        @Query("start_from") startFrom: String? = null,
        @Query("start_until") startUntil: String? = null,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = 1
    ): Single<ListResult<DgActivity>>

    @GET("$URL_PREFIX/student_activities/{lms_activity_id}")
    fun getActivity(
        @Path("lms_activity_id") activityId: Int,
        @Query("user_user_id") userId: Int? = null,
        @Query("school_classroom_id") classroomId: Int
    ): Single<ObjectResult<DgActivity>>

    /**
     * The response is parsed as a bare list with no ListResult wrapper, so no paging data comes
     * back. basic=false is still sent when the flag keeps its default.
     */
    @GET("$URL_PREFIX/subjects")
    fun getSubjects(
        @Query("basic") onlyBasic: Boolean = false
    ): Single<List<DgSubject>>

    @GET("$URL_PREFIX/student_activities/reports")
    fun getActivityReports(
        @Query("user_user_id") userId: Int? = null,
        @Query("school_classroom_id") classroomId: Int
    ): Single<ListResult<DgActivityReport>>

    /**
     * The list parameter expands into one educational_system_ids[] pair per element. For example,
     * listOf(1, 2) gives educational_system_ids[]=1&educational_system_ids[]=2. A null list adds
     * nothing, and neither does an empty one.
     */
    @GET("$URL_PREFIX/books/for_student")
    fun getLibraryForStudent(
        @Query("school_classroom_id") classroomId: Int,
        @Query("user_user_id") userId: Int? = null,
        @Query("educational_system_ids[]") educationSystemIds: List<Int>? = null,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = 1
    ): Single<ObjectResult<DgLibrary>>

    @GET("$URL_PREFIX/books/reports")
    fun getBookReports(
        @Query("user_user_id") userId: Int? = null,
        @Query("school_classroom_id") classroomId: Int
    ): Single<ListResult<DgBookReport>>

    /**
     * This call, getBookReports and getEpfReports all deserialize into the same DgBookReport
     * model. Only getEpfReports sends paging parameters.
     */
    @GET("$URL_PREFIX/savi_reports")
    fun getSaviReports(
        @Query("user_user_id") userId: Int? = null,
        @Query("school_classroom_id") classroomId: Int
    ): Single<ListResult<DgBookReport>>

    @GET("$URL_PREFIX/epf_reports")
    fun getEpfReports(
        @Query("user_user_id") userId: Int? = null,
        @Query("school_classroom_id") classroomId: Int,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = 1
    ): Single<ListResult<DgBookReport>>

    @GET("$URL_PREFIX/epf_reports/{id}")
    fun getEpfReportById(
        @Path("id") reportId: Int
    ): Single<ObjectResult<DgBookReport>>

    /**
     * archived=false is sent by default, so archived items are requested only when includeArchived
     * is set to true.
     */
    @GET("$URL_PREFIX/adaptivities")
    fun getAdaptivities(
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = 1,
        @Query("archived") includeArchived: Boolean = false
    ): Single<ListResult<DgAdaptivityTask>>

    @GET("$URL_PREFIX/adaptivities/{id}")
    fun getAdaptivity(@Path("id") id: Int): Single<ObjectResult<DgAdaptivity>>;

    @GET("$URL_PREFIX/books/{book_id}/chapters_by_syllabus")
    fun getBook(
        @Path("book_id") bookId: Int,
        @Query("school_classroom_id") classroomId: Int,
        @Query("education_subject_id") subjectId: Int,
        @Query("user_user_id") userId: Int? = null
    ): Single<ObjectResult<DgBook>>

    @GET("$URL_PREFIX/units/for_student")
    fun getUnitsForStudent(
        @Query("user_user_id") userId: Int? = null,
        @Query("user_application_id") appId: Int,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = 1
    ): Single<ListResult<DgUnit>>

    /**
     * Unlike the other single-item reads in this interface, the body is parsed straight into
     * DgUnit with no ObjectResult wrapper.
     */
    @GET("$URL_PREFIX/units/{unit_id}")
    fun getUnit(@Path("unit_id") unitId: Int): Single<DgUnit>

    /**
     * dpi=100 is always sent unless overridden. urls_only and the syllabus and activity ids appear
     * only when non-null.
     */
    @GET("$URL_PREFIX/content_modules/{module_id}/module_items")
    fun getModule(
        @Path("module_id") moduleId: Int,
        @Query("lms_syllabus_id") syllabusId: Int? = null,
        @Query("lms_activity_id") activityId: Int? = null,
        @Query("urls_only") onlyImgUrls: Boolean? = null,
        @Query("dpi") dpi: Int = 100
    ): Single<ObjectResult<DgModule>>

    @GET("$URL_PREFIX/content_module_items/{module_item_id}")
    fun getModuleItem(
        @Path("module_item_id") moduleItemId: Int,
        @Query("lms_syllabus_id") syllabusId: Int? = null,
        @Query("lms_activity_id") activityId: Int? = null,
        @Query("school_unit_id") unitId: Int? = null,
        @Query("urls_only") urlsOnlyForImages: Boolean? = null
    ): Single<ObjectResult<DgModuleItem>>

    @GET("$URL_PREFIX/student_activities/module_reports")
    fun getActivityReportsForSubject(
        @Query("user_user_id") userId: Int? = null,
        @Query("school_classroom_id") classroomId: Int,
        @Query("education_subject_id") subjectId: Int,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1
    ): Single<ListResult<DgSubjectActivityReport>>

    @GET("$URL_PREFIX/books/module_reports")
    fun getModuleReportsForSubject(
        @Query("user_user_id") userId: Int? = null,
        @Query("school_classroom_id") classroomId: Int,
        @Query("education_subject_id") subjectId: Int,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = 1
    ): Single<ListResult<DgSubjectModuleReport>>

    @GET("$URL_PREFIX/subjects/{id}/main_topics")
    fun getSubjectTopics(@Path("id") subjectId: Int): Single<ListResult<DgSubjectTopic>>

    /**
     * moduleId is the only required filter. Any mix of the other ids can narrow the query, and
     * null ones are left out of the URL.
     */
    @GET("$URL_PREFIX/progresses")
    fun getProgress(
        @Query("user_user_id") userId: Int? = null,
        @Query("lms_syllabus_id") syllabusId: Int? = null,
        @Query("lms_activity_id") activityId: Int? = null,
        @Query("lms_adaptivity_id") adaptivityId: Int? = null,
        @Query("content_content_module_id") moduleId: Int,
        @Query("content_content_module_item_id") moduleItemId: Int? = null
    ): Single<ListResult<DgProgress>>

    @GET("$URL_PREFIX/teachers/classrooms")
    fun getTeacherUnitClassrooms(
        @Query("school_unit_id") unitId: Int,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = 1
    ): Single<ListResult<DgClassroom>>

    @GET("$URL_PREFIX/teachers/units")
    fun getTeacherUnits(
        @Query("user_user_id") userId: Int? = null,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = 1
    ): Single<ListResult<DgUnit>>

    /**
     * Completable completes on a successful status and signals an error on a failing one, without
     * reading the response body.
     */
    @DELETE("$URL_PREFIX/answers/{id}")
    fun deleteAnswer(
        @Path("id") fileId: Int
    ): Completable

    @DELETE("$URL_PREFIX/answer_files/{id}")
    fun deleteFileAnswer(
        @Path("id") fileId: Int
    ): Completable

    /**
     * This call and postUnarchiveAdaptivity are body-less POSTs to separate archive and restore
     * endpoints for the same adaptivity id.
     */
    @POST("$URL_PREFIX/adaptivities/{id}/archive")
    fun postArchiveAdaptivity(@Path("id") adaptivityId: Int): Completable

    @POST("$URL_PREFIX/adaptivities")
    fun postAdaptivity(@Body body: PostAdaptivityPojo): Completable

    /**
     * The response is deserialized back into a DgProgress, so the caller receives the object the
     * server returns, not its own input.
     */
    @POST("$URL_PREFIX/progresses")
    fun postProgress(@Body params: DgProgress): Single<DgProgress>;

    @POST("$URL_PREFIX/adaptivities/{id}/restore")
    fun postUnarchiveAdaptivity(@Path("id") adaptivityId: Int): Completable

    /**
     * Finish and start both PUT a body under activity_participants. Each answers with an activity
     * wrapped in ObjectResult.
     */
    @PUT("$URL_PREFIX/activity_participants/finish_activity")
    fun putActivityFinish(@Body params: PutActivityFinishPojo): Single<ObjectResult<DgActivity>>

    @PUT("$URL_PREFIX/activity_participants/start_activity")
    fun putActivityStart(@Body params: PutActivityStartPojo): Single<ObjectResult<DgActivity>>

}
