/*
 * Declares the HTTP contract for a school book catalogue backend, which Retrofit turns into a
 * proxy that builds each request from the annotations and parameters below. Reads return an RxJava
 * Single that emits the parsed body once. Writes and deletes with no useful body return a
 * Completable that only signals success or failure. Every path is relative and starts with the
 * same versioned prefix, so it resolves against the base URL the Retrofit instance is built with.
 * Parameters set to null are left out of the request, which turns most search filters into
 * optional narrowing.
 */
package br.com.welletia.datagateway.rest.interfaces

import br.com.welletia.datagateway.models.adaptativo.DgSubject
import br.com.welletia.datagateway.models.general.DgActiveTeacher
import br.com.welletia.datagateway.models.general.DgBook
import br.com.welletia.datagateway.models.general.DgClassroom
import br.com.welletia.datagateway.models.general.DgGrade
import br.com.welletia.datagateway.models.general.DgUnit
import br.com.welletia.datagateway.models.spe.Dg21thCenturyCompetence
import br.com.welletia.datagateway.models.spe.Dg21thCenturySkill
import br.com.welletia.datagateway.models.spe.DgAdoption
import br.com.welletia.datagateway.models.spe.DgAuthor
import br.com.welletia.datagateway.models.spe.DgBookAdopter
import br.com.welletia.datagateway.models.spe.DgBookComment
import br.com.welletia.datagateway.models.spe.DgExtraCurricular
import br.com.welletia.datagateway.models.spe.DgIntelligenceScope
import br.com.welletia.datagateway.models.spe.DgOnuPillar
import br.com.welletia.datagateway.models.spe.DgPotentialTeacher
import br.com.welletia.datagateway.models.spe.DgPublisher
import br.com.welletia.datagateway.models.spe.DgSEL
import br.com.welletia.datagateway.models.spe.DgSegment
import br.com.welletia.datagateway.rest.pojos.PostCrmContactPojo
import br.com.welletia.datagateway.rest.pojos.PostCrmPublicContactPojo
import br.com.welletia.datagateway.rest.pojos.PostPotTeacherPojo
import br.com.welletia.datagateway.rest.pojos.adoptions.PostSchoolAdoptionPojo
import br.com.welletia.datagateway.rest.pojos.books.PostBookCommentPojo
import br.com.welletia.datagateway.rest.pojos.schools.PostSchoolRequestPojo
import br.com.welletia.datagateway.rest.results.ListResult

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Kotlin default values on these parameters are filled in by Kotlin callers before the proxy
 * is reached, so Java callers must pass every argument. No request is sent until the returned
 * Single or Completable is subscribed.
 */
interface SaraivaForSchoolsApi {
    // Books
    @GET("api/$API_VERSION/segments")
    @Headers("No-Authentication: true")
    fun getSegments(
            @Query("include_grades") includeGrades: Boolean = false
    ): Single<List<DgSegment>>

    /**
     * With the default label the request goes to api/v1/segments/olympiads, so the label is a path
     * segment rather than a filter.
     */
    @GET("api/$API_VERSION/segments/{label}")
    fun getSegmentsForOlympiads(
            @Path("label") label: String = "olympiads",
            @Query("include_grades") includeGrades: Boolean = false
    ): Single<List<DgSegment>>

    /**
     * Only one segment id can be sent here, although the query name is plural. The body is parsed
     * into the ListResult wrapper rather than a bare JSON array.
     */
    @GET("api/$API_VERSION/grades")
    fun getGrades(
            @Query("segment_ids") segmentIds: Int
    ): Single<ListResult<DgGrade>>

    /**
     * The defaulted label comes before the required segmentIds. A Kotlin caller that wants to keep
     * the default label must therefore pass segmentIds by name.
     */
    @GET("api/$API_VERSION/grades/{label}")
    fun getGradesForOlympiads(
            @Path("label") label: String = "olympiads",
            @Query("segment_ids") segmentIds: Int
    ): Single<ListResult<DgGrade>>

    /**
     * With the defaults, one call asks for page 1 with up to 10000 adopters in the given city for
     * the given book.
     */
    @GET("api/$API_VERSION/units/adoptants")
    fun getUnitsBookAdopters(
            @Query("address_city_name") cityName: String,
            @Query("book_book_id") bookId: Int,
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1
    ): Single<List<DgBookAdopter>>

    /**
     * A null name omits the filter. This is one of the calls marked with the No-Authentication
     * header.
     */
    @GET("api/$API_VERSION/subjects")
    @Headers("No-Authentication: true")
    fun getSubjects(
            @Query("name") query: String? = null
    ): Single<List<DgSubject>>

    /**
     * The query parameter comes last, so positional Kotlin calls must name it or pass all three
     * earlier values first.
     */
    @GET("api/$API_VERSION/authors/list_with_books")
    fun getAuthorsSearchWithBooks(
            @Query("with_active_products") onlyWithActiveProducts: Boolean = false,
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1,
            @Query("name") query: String? = null
    ): Single<List<DgAuthor>>

    /**
     * Takes the same per, page and name scheme as the author search, but has no active-products
     * flag.
     */
    @GET("api/$API_VERSION/publishers/list_with_books")
    fun getPublishersSearchWithBooks(
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1,
            @Query("name") query: String? = null
    ): Single<List<DgPublisher>>

    /**
     * Each id filter is a single String that is sent exactly as the caller formats it. Any filter
     * left null is dropped from the URL, so a call with only the defaults returns page 1 of
     * unfiltered results, up to 10000 books.
     */
    @GET("api/$API_VERSION/books/search")
    fun getBookSearch(
            @Query("name") query: String? = null,
            @Query("book_author_ids") authorIds: String? = null,
            @Query("education_subject_ids") subjectIds: String? = null,
            @Query("book_publisher_ids") publisherIds: String? = null,
            @Query("education_segment_ids") segmentIds: String? = null,
            @Query("education_onu_goal_ids") onuPillarsIds: String? = null,
            @Query("education_twentyfirst_competence_ids") twentyFirthCenturyCompetencesIds: String? = null,
            @Query("education_twentyfirst_skill_ids") twentyFirthCenturySkillsIds: String? = null,
            @Query("education_sel_ids") selsIds: String? = null,
            @Query("education_intelligence_scope_ids") intelligenceScopesIds: String? = null,
            @Query("education_oost_subject_ids") extraCurricularsIds: String? = null,
            @Query("with_active_products") onlyWithActiveProducts: Boolean = false,
            @Query("workbook") loadWorkbook: Boolean = false,
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1
    ): Single<List<DgBook>>

    // oEducacional
    @GET("api/$API_VERSION/onu_goals")
    @Headers("No-Authentication: true")
    fun getOnuPillars(
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1,
            @Query("name") query: String? = null
    ): Single<ListResult<DgOnuPillar>>

    /**
     * Follows the same per, page and name pattern as the other taxonomy lists here. Each of them
     * returns a ListResult instead of a bare list.
     */
    @GET("api/$API_VERSION/twentyfirst_competences")
    @Headers("No-Authentication: true")
    fun get21thCenturyCompetences(
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1,
            @Query("name") query: String? = null
    ): Single<ListResult<Dg21thCenturyCompetence>>

    /**
     * Uses the same unauthenticated, paged pattern as the competences call above.
     */
    @GET("api/$API_VERSION/twentyfirst_skills")
    @Headers("No-Authentication: true")
    fun get21thCenturySkills(
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1,
            @Query("name") query: String? = null
    ): Single<ListResult<Dg21thCenturySkill>>

    /**
     * Uses the same unauthenticated, paged pattern as the competences call above.
     */
    @GET("api/$API_VERSION/sels")
    @Headers("No-Authentication: true")
    fun getSELs(
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1,
            @Query("name") query: String? = null
    ): Single<ListResult<DgSEL>>

    /**
     * Uses the same unauthenticated, paged pattern as the competences call above.
     */
    @GET("api/$API_VERSION/intelligence_scopes")
    @Headers("No-Authentication: true")
    fun getIntelligenceScopes(
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1,
            @Query("name") query: String? = null
    ): Single<ListResult<DgIntelligenceScope>>

    /**
     * Uses the same unauthenticated, paged pattern as the competences call above.
     */
    @GET("api/$API_VERSION/oost_subjects")
    @Headers("No-Authentication: true")
    fun getExtraCurriculars(
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1,
            @Query("name") query: String? = null
    ): Single<ListResult<DgExtraCurricular>>

    // BOOKS
    @GET("api/$API_VERSION/books/best_rated")
    fun getBooksBestRated(
            @Query("per") perPage: Int = 5,
            @Query("page") page: Int = 1
    ): Single<List<DgBook>>

    /**
     * The book id goes in the query string rather than the path. The short default page of 5 suits
     * a small related-items strip.
     */
    @GET("api/$API_VERSION/books/similars")
    fun getBooksRelated(
            @Query("id") bookId: Int,
            @Query("per") perPage: Int = 5,
            @Query("page") page: Int = 1
    ): Single<List<DgBook>>

    /**
     * The trailing slash is kept in the request path as written.
     */
    @GET("api/$API_VERSION/school_adoptions/also_adopted/")
    fun getBookAlsoAdopted(
            @Query("book_book_id") bookId: Int,
            @Query("per") perPage: Int = 5,
            @Query("page") page: Int = 1
    ): Single<List<DgBook>>

    /**
     * Uses the short default page of 5 like the other ranked book lists.
     */
    @GET("api/$API_VERSION/products/most_adopted_books")
    fun getBooksMostAdopted(
            @Query("per") perPage: Int = 5,
            @Query("page") page: Int = 1
    ): Single<List<DgBook>>

    /**
     * Unlike the other short book lists, this one is parsed into a ListResult wrapper.
     */
    @GET("api/$API_VERSION/books/favorites")
    fun getFeaturedBooks(
            @Query("per") perPage: Int = 5,
            @Query("page") page: Int = 1
    ): Single<ListResult<DgBook>>

    /**
     * Fetches one book, with the numeric id substituted into the path.
     */
    @GET("api/$API_VERSION/books/{id}")
    fun getBook(
            @Path("id") bookId: Int
    ): Single<DgBook>

    /**
     * Returns evaluations for a book, filtered by the given application id.
     */
    @GET("api/$API_VERSION/evaluations")
    fun getBookComments(
            @Query("book_id") bookId: Int,
            @Query("user_application_id") appId: Int,
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1
    ): Single<List<DgBookComment>>

    /**
     * Retrofit repeats the parameter for each list element. For example, ids 3 and 7 become
     * book_book_ids=3&book_book_ids=7.
     */
    @GET("api/$API_VERSION/evaluations/from_user")
    fun getBookCommentFromUser(@Query("user_application_id") appId: Int, @Query("book_book_ids") bookIds: List<Int>): Single<List<DgBookComment>>

    /**
     * The created evaluation is returned, which gives the caller the id used later by update and
     * delete.
     */
    @POST("api/$API_VERSION/evaluations")
    fun postBookComment(@Body params: PostBookCommentPojo): Single<DgBookComment>

    /**
     * The comment id is a String here while book ids are Int. Only completion or an error reaches
     * the caller.
     */
    @PUT("api/$API_VERSION/evaluations/{id}")
    fun putBookComment(@Path("id") commentId: String, @Body params: PostBookCommentPojo): Completable

    /**
     * Takes the same String id form as the update call.
     */
    @DELETE("api/$API_VERSION/evaluations/{id}")
    fun removeBookComment(@Path("id") id: String): Completable


    // CRM
    @Headers("No-Authentication: true")
    @POST("api/$API_VERSION/crm/unlogged_contact_us")
    fun postCrmPublicContact(
            @Body body: PostCrmPublicContactPojo
    ): Completable

    /**
     * This logged-in variant lacks the No-Authentication header that the public contact call
     * carries, and it takes a different body type.
     */
    @POST("api/$API_VERSION/crm/contact_us")
    fun postCrmContact(
            @Body body: PostCrmContactPojo
    ): Completable

    // ADOPTIONS
    @GET("api/$API_VERSION/school_adoptions/search")
    fun getSchoolAdoptionSearch(
            @Query("education_segment_ids") segmentIds: Array<Int>? = null,
            @Query("education_grade_ids") gradeIds: Array<Int>? = null,
            @Query("education_subject_ids") subjectIds: Array<Int>? = null,
            @Query("user_user_ids") userIds: Array<Int>? = null,
            @Query("school_unit_ids") unitIds: Array<Int>? = null,
            @Query("status") status: String? = null,
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1
    ): Single<List<DgAdoption>>

    /**
     * The body is serialized by the configured converter, and the stored adoption is returned.
     */
    @POST("api/$API_VERSION/school_adoptions/books")
    fun postSchoolAdoption(
            @Body params: PostSchoolAdoptionPojo
    ): Single<DgAdoption>

    /**
     * Deletes by numeric id in the path, and the response body is ignored.
     */
    @DELETE("api/$API_VERSION/school_adoptions/{id}")
    fun deleteSchoolAdoption(
            @Path(value = "id") adoptionId: Int
    ): Completable

    // POTENTIAL TEACHERS
    @GET("api/$API_VERSION/potential_teachers/search")
    fun getPotTeachersSearch(
            @Query("user_user_id") userId: Int
    ): Single<List<DgPotentialTeacher>>

    /**
     * A null user id omits the filter entirely rather than sending an empty value.
     */
    @GET("api/$API_VERSION/teachers/units")
    fun getTeacherUnits(
            @Query("user_user_id") userId: Int? = null,
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1
    ): Single<ListResult<DgUnit>>

    /**
     * Lists classrooms for one school unit, with the same large default page as the other list
     * calls.
     */
    @GET("api/$API_VERSION/teachers/classrooms")
    fun getTeacherUnitClassrooms(
            @Query("school_unit_id") unitId: Int,
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1
    ): Single<ListResult<DgClassroom>>

    /**
     * The unit and subject filters are nullable Strings, so leaving either null widens the search
     * rather than failing.
     */
    @GET("api/$API_VERSION/units/search_by_active_teacher")
    fun getUnitActiveTeachers(
            @Query("user_user_id") userId: Int,
            @Query("school_unit_id") unitId: String? = null,
            @Query("education_subject_id") subjectId: String? = null,
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1
    ): Single<List<DgActiveTeacher>>

    /**
     * The whole list is sent as a single request body, and the backend's inserted records are
     * returned in one emission.
     */
    @POST("api/$API_VERSION/potential_teachers/bulk_insert")
    fun postPotTeacherList(
            @Body params: List<PostPotTeacherPojo>
    ): Single<List<DgPotentialTeacher>>

    /**
     * Removes one potential teacher, with its numeric id in the path.
     */
    @DELETE("api/$API_VERSION/potential_teachers/{id}")
    fun deletePotTeacher(
            @Path(value = "id") potTeacherId: Int
    ): Completable

    /**
     * The DELETE carries its target ids in the query string, sent as the single String the caller
     * provides.
     */
    @DELETE("api/$API_VERSION/teachers")
    fun deleteActiveTeachers(
            @Query("school_curriculum_ids") curriculumIds: String
    ): Completable

    // SCHOOLS
    @GET("api/$API_VERSION/units/")
    @Headers("No-Authentication: true")
    fun getUnitsSearch(
            @Query("name") query: String? = null,
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1
    ): Single<List<DgUnit>>

    /**
     * The inep_and_name query is a single combined search term, and null omits it.
     */
    @GET("api/$API_VERSION/units/search")
    @Headers("No-Authentication: true")
    fun getUnitsByQuery(
            @Query("inep_and_name") query: String? = null,
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1
    ): Single<List<DgUnit>>

    /**
     * Uses the same paging and name filter as the general unit search, on a separate path.
     */
    @GET("api/$API_VERSION/units/particulars")
    @Headers("No-Authentication: true")
    fun getUnitsOnlyPrivateSearch(
            @Query("name") query: String? = null,
            @Query("per") perPage: Int = DEFAULT_PER_PAGE,
            @Query("page") page: Int = 1
    ): Single<List<DgUnit>>

    /**
     * Completes with no result, so the caller learns only whether the request was accepted.
     */
    @POST("api/$API_VERSION/unit_requests")
    fun postSchool(
            @Body body: PostSchoolRequestPojo
    ): Completable

    /**
     * These constants are compile-time values, which is what lets the annotation strings above
     * interpolate them.
     */
    companion object {
        /**
         * Combines the fixed api segment with the same version text as API_VERSION.
         */
        private const val URL_PREFIX = "api/v1"
        /**
         * Every path above embeds this value, so changing it moves all endpoints at once.
         */
        private const val API_VERSION = "v1"
        /**
         * Any call that leaves per at this default asks for up to 10000 records in one response,
         * so page 1 effectively requests the whole list.
         */
        private const val DEFAULT_PER_PAGE = 10000
    }
}
