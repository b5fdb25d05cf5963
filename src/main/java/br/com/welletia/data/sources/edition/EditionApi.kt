/*
 * Declares Retrofit endpoints for editions. Each one sends credentials as access-token, uid and
 * client headers and parses the reply as a JSON:API document.
 */
package br.com.welletia.data.sources.edition

import br.com.welletia.data.sources.base.CONTENT_TYPE_JSON_API
import br.com.welletia.data.sources.edition.remote.entities.REdition
import com.github.jasminb.jsonapi.JSONAPIDocument
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface EditionApi {
    /**
     * The include=countries query asks the server to return each edition's related countries
     * alongside it.
     */
    @Headers(CONTENT_TYPE_JSON_API)
    @GET("/core/editions/active?include=countries")
    fun getActiveEditions(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String
    ): Single<JSONAPIDocument<List<REdition>>>

    /**
     * The edition id goes both in the edition header and in the path; these are separate
     * parameters, so the caller supplies each. The include=exams query asks for the related exam
     * resources in the same document.
     */
    @Headers(CONTENT_TYPE_JSON_API)
    @GET("/core/editions/{id}?include=exams")
    fun getExamsByEditionId(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Header("edition") id: Int,
        @Path("id") editionId: Int
    ): Single<JSONAPIDocument<REdition>>

    @Headers(CONTENT_TYPE_JSON_API)
    @GET("/core/editions/upcoming")
    fun getFutureEditions(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String
    ): Single<JSONAPIDocument<List<REdition>>>
}
