/*
 * Declares a Retrofit contract for user accounts: lookup, first-access search, children, sign-up,
 * password and Facebook login, password recovery and reset, logout and profile updates, all under
 * api/v1 relative to the base URL. Calls annotated with No-Authentication: true send that literal
 * header; what it changes depends on the HTTP client that executes them. Responses are parsed into
 * DgUser models or their list wrapper, and logout completes without a body.
 */
package br.com.welletia.datagateway.rest.interfaces

import br.com.welletia.datagateway.models.sso.DgUser
import br.com.welletia.datagateway.models.sso.DgUserPhrase
import br.com.welletia.datagateway.rest.pojos.users.PatchUserBody
import br.com.welletia.datagateway.rest.pojos.users.PostUserAuthPojo
import br.com.welletia.datagateway.rest.pojos.users.PostUserFacebookAuthPojo
import br.com.welletia.datagateway.rest.pojos.users.PostUserPojo
import br.com.welletia.datagateway.rest.pojos.users.PostUserRecoverPassPojo
import br.com.welletia.datagateway.rest.pojos.users.PostUserResetPassPojo
import br.com.welletia.datagateway.rest.pojos.users.PutUserEmailPojo
import br.com.welletia.datagateway.rest.pojos.users.PutUserFacebookPojo
import br.com.welletia.datagateway.rest.pojos.users.PutUserForProfileCompletionPojo
import br.com.welletia.datagateway.rest.pojos.users.PutUserPasswordPojo
import br.com.welletia.datagateway.rest.results.ListResult

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FractalSSOApi {

    companion object {
        private const val API_VERSION = "v1"
        private const val URL_PREFIX = "api/$API_VERSION"
    }

    @GET("$URL_PREFIX/users/{id}")
    fun getUser(
        @Path("id") userId: Int,
        @Query("user_application_id") appId: Int
    ): Single<DgUser>

    /**
     * Registration, birthday and both names are required and always sent; unitId and fractalId are
     * added only when non-null. The result is a ListResult, so zero or several users can match.
     */
    @GET("$URL_PREFIX/users/first_access")
    @Headers("No-Authentication: true")
    fun getUserForFirstAccess(
        @Query("user_application_id") appId: Int,
        @Query("registration") registration: String,
        @Query("birthday") birthday: String,
        @Query("first_name") firstName: String,
        @Query("last_name") lastName: String,
        @Query("school_unit_id") unitId: Int? = null,
        @Query("fractal_id") fractalId: Int? = null
    ): Single<ListResult<DgUser>>

    @GET("$URL_PREFIX/users/children")
    fun getUserChildren(
        @Query("current_user_id") userId: Int,
        @Query("user_application_id") appId: Int
    ): Single<ListResult<DgUser>>

    /**
     * Takes no parameters and parses the body as a bare list with no ListResult wrapper.
     */
    @GET("$URL_PREFIX/user_phrases")
    @Headers("No-Authentication: true")
    fun getUserPhrases(): Single<List<DgUserPhrase>>

    @POST("$URL_PREFIX/users")
    @Headers("No-Authentication: true")
    fun postUser(
        @Body params: PostUserPojo
    ): Single<DgUser>

    @POST("$URL_PREFIX/users/auth.json")
    @Headers("No-Authentication: true")
    fun postUserAuth(
        @Body params: PostUserAuthPojo
    ): Single<DgUser>

    @POST("$URL_PREFIX/users/facebook_auth")
    @Headers("No-Authentication: true")
    fun postUserFacebookAuth(
        @Body params: PostUserFacebookAuthPojo
    ): Single<DgUser>

    /**
     * This is the only call in this interface typed as Maybe rather than Single.
     */
    @POST("$URL_PREFIX/users/recover_password")
    @Headers("No-Authentication: true")
    fun postUserRecoverPass(
        @Body params: PostUserRecoverPassPojo
    ): Maybe<DgUser>

    @POST("$URL_PREFIX/users/reset_password")
    @Headers("No-Authentication: true")
    fun postUserResetPass(
        @Body params: PostUserResetPassPojo
    ): Single<DgUser>

    /**
     * Logout is sent without the No-Authentication header, and its Completable ignores any
     * response body.
     */
    @POST("$URL_PREFIX/users/logout")
    fun postUserLogout(): Completable

    /**
     * The four PUT methods and patchUser all address users/{user_id}, and only the body type
     * differs. Which user fields change therefore depends entirely on what each body object
     * serializes.
     */
    @PUT("$URL_PREFIX/users/{user_id}")
    fun putUserEmail(
        @Path("user_id") userId: Int,
        @Body params: PutUserEmailPojo
    ): Single<DgUser>

    /**
     * A call that omits the body sends a newly constructed PutUserFacebookPojo().
     */
    @PUT("$URL_PREFIX/users/{user_id}")
    fun putUserFacebook(
        @Path("user_id") userId: Int,
        @Body params: PutUserFacebookPojo = PutUserFacebookPojo()
    ): Single<DgUser>

    @PUT("$URL_PREFIX/users/{user_id}")
    fun putUserForProfileCompletion(
        @Path("user_id") userId: Int,
        @Body params: PutUserForProfileCompletionPojo
    ): Single<DgUser>

    @PUT("$URL_PREFIX/users/{user_id}")
    fun putUserPassword(
        @Path("user_id") userId: Int,
        @Body params: PutUserPasswordPojo
    ): Single<DgUser>

    /**
     * Same path as the PUT methods, but sent with the PATCH verb, which by HTTP convention applies
     * a partial update.
     */
    @PATCH("$URL_PREFIX/users/{user_id}")
    fun patchUser(
        @Path("user_id") userId: Int,
        @Body body: PatchUserBody
    ): Single<DgUser>

}
