/*
 * Declares the Retrofit call that fetches one exam by id. It sends the session's access-token, uid
 * and client headers and receives the exam wrapped in a JSON:API document.
 */
package br.com.welletia.data.sources.exam

import br.com.welletia.data.sources.base.CONTENT_TYPE_JSON_API
import br.com.welletia.data.sources.exam.remote.entities.RExam
import com.github.jasminb.jsonapi.JSONAPIDocument
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface ExamApi {

    @GET("/core/exams/{examId}")
    @Headers(CONTENT_TYPE_JSON_API)
    fun getExamById(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Path("examId") examId: Int
    ): Single<JSONAPIDocument<RExam>>

}
