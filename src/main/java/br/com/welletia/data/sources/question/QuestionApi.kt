/*
 * Retrofit endpoint that fetches one question by numeric id as a JSON:API document wrapping an
 * RQuestion, emitted once through an RxJava Single.
 */
package br.com.welletia.data.sources.question

import br.com.welletia.data.sources.base.CONTENT_TYPE_JSON_API
import br.com.welletia.data.sources.question.remote.entities.RQuestion

import com.github.jasminb.jsonapi.JSONAPIDocument

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface QuestionApi {

    /**
     * Every call must pass the access-token, uid and client headers; questionId fills the path
     * segment.
     */
    @Headers(CONTENT_TYPE_JSON_API)
    @GET("/core/questions/{questionId}")
    fun getQuestionById(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Path("questionId") questionId: Int
    ): Single<JSONAPIDocument<RQuestion>>
}
