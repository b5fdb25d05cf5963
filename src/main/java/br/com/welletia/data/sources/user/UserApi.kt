/*
 * Declares the Retrofit endpoints for sign-in, sign-out, user updates and support messages, and
 * every call sets the JSON:API content-type header. Only authenticate sends no session headers.
 * The other calls take access-token, uid and client as explicit header arguments, so the caller
 * must supply them on every call. The two patch calls also take an X-TOKEN header and the user id,
 * which fills the path.
 */
package br.com.welletia.data.sources.user

import br.com.welletia.data.sources.base.CONTENT_TYPE_JSON_API
import br.com.welletia.data.sources.user.pojo.PatchInternationalUserPojo
import br.com.welletia.data.sources.user.pojo.PatchUserPojo
import br.com.welletia.data.sources.user.pojo.PostAuthSapientiaUserPojo
import br.com.welletia.data.sources.user.remote.entities.ROlympiadUser

import com.github.jasminb.jsonapi.JSONAPIDocument

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {
    /**
     * Sends the credentials as the body and returns the signed-in user wrapped in a JSON:API
     * document.
     */
    @POST("/core/auth/sign_in")
    @Headers(CONTENT_TYPE_JSON_API)
    fun authenticate(@Body params: PostAuthSapientiaUserPojo): Single<JSONAPIDocument<ROlympiadUser>>

    /**
     * Completable only signals completion or error, so any body the server returns is not used.
     */
    @DELETE("/core/auth/sign_out")
    @Headers(CONTENT_TYPE_JSON_API)
    fun logout(@Header("access-token") accessToken: String,
               @Header("uid") uid: String,
               @Header("client") authClient: String): Completable

    @PATCH("/core/users/{user_id}")
    @Headers(CONTENT_TYPE_JSON_API)
    fun patchUser(@Header("access-token") accessToken: String,
                  @Header("uid") uid: String,
                  @Header("client") authClient: String,
                  @Header("X-TOKEN") xToken: String,
                  @Path("user_id") userId: String,
                  @Body body: PatchUserPojo): Single<JSONAPIDocument<ROlympiadUser>>

    /**
     * Uses the same path and headers as patchUser. Only the body type differs.
     */
    @PATCH("/core/users/{user_id}")
    @Headers(CONTENT_TYPE_JSON_API)
    fun patchInternationalUser(@Header("access-token") accessToken: String,
                  @Header("uid") uid: String,
                  @Header("client") authClient: String,
                  @Header("X-TOKEN") xToken: String,
                  @Path("user_id") userId: String,
                  @Body body: PatchInternationalUserPojo): Single<JSONAPIDocument<ROlympiadUser>>

    /**
     * Completable only reports success or failure. The body is serialized from the Gson names
     * declared in PostUserSupportMessage.
     */
    @POST("/core/users/fractal_support")
    @Headers(CONTENT_TYPE_JSON_API)
    fun sendMessageToSupport(@Header("access-token") accessToken: String,
                             @Header("uid") uid: String,
                             @Header("client") authClient: String,
                             @Body params: PostUserSupportMessage): Completable
}
