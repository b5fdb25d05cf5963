/*
 * Declares the Retrofit endpoints that create a student subscription, each returning the server's
 * JSON:API document wrapped in an RxJava Single. Both calls post to the same path with the same
 * JSON:API content type and the same four headers, and differ only in the body type sent.
 */
package br.com.welletia.data.sources.subscription

import br.com.welletia.data.sources.base.CONTENT_TYPE_JSON_API
import br.com.welletia.data.sources.subscription.pojo.PostOpenSubscriptionPojo
import br.com.welletia.data.sources.subscription.pojo.PostRegularSubscriptionPojo
import br.com.welletia.data.sources.subscription.remote.entities.RStudent

import com.github.jasminb.jsonapi.JSONAPIDocument

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface SubscriptionApi {

    @POST("/core/students")
    @Headers(CONTENT_TYPE_JSON_API)
    fun sendOpenSubscription(@Header("access-token") token: @JvmSuppressWildcards String,
                             @Header("uid") uid: @JvmSuppressWildcards String,
                             @Header("client") client: @JvmSuppressWildcards String,
                             @Header("edition") editionId: @JvmSuppressWildcards Int,
                             @Body params: @JvmSuppressWildcards PostOpenSubscriptionPojo) : Single<JSONAPIDocument<RStudent>>

    @POST("/core/students")
    @Headers(CONTENT_TYPE_JSON_API)
    fun sendRegularSubscription(@Header("access-token") token: @JvmSuppressWildcards String,
                                @Header("uid") uid: @JvmSuppressWildcards String,
                                @Header("client") client: @JvmSuppressWildcards String,
                                @Header("edition") editionId: @JvmSuppressWildcards Int,
                                @Body params: @JvmSuppressWildcards PostRegularSubscriptionPojo) : Single<JSONAPIDocument<RStudent>>

}
