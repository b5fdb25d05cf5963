package br.com.welletia.data.sources.subscription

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

    /**
     * Both calls post to the same endpoint with the same auth headers. Only the body type differs,
     * and it selects an open or a regular subscription. The edition id travels as a header, not in
     * the body.
     */
    @POST("/core/students")
    @Headers("Content-Type: application/vnd.api+json")
    fun sendOpenSubscription(@Header("access-token") @JvmSuppressWildcards token: String,
                             @Header("uid") @JvmSuppressWildcards uid: String,
                             @Header("client") @JvmSuppressWildcards client: String,
                             @Header("edition") @JvmSuppressWildcards editionId: Int,
                             @Body @JvmSuppressWildcards params: PostOpenSubscriptionPojo) : Single<JSONAPIDocument<RStudent>>

    @POST("/core/students")
    @Headers("Content-Type: application/vnd.api+json")
    fun sendRegularSubscription(@Header("access-token") @JvmSuppressWildcards token: String,
                                @Header("uid") @JvmSuppressWildcards uid: String,
                                @Header("client") @JvmSuppressWildcards client: String,
                                @Header("edition") @JvmSuppressWildcards editionId: Int,
                                @Body @JvmSuppressWildcards params: PostRegularSubscriptionPojo) : Single<JSONAPIDocument<RStudent>>

}
