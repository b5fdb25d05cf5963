/*
 * Implements the remote user operations over UserApi, turning each JSON:API response document into
 * a DOlympiadUser through ROlympiadUserMapper. Switching environment only hands a base URL to
 * UrlSelectionInterceptor. Successful authentication also leads to a device subscription for push
 * notifications. That subscription is a direct OkHttp POST carrying the Firebase instance token,
 * the user's fractalId and a topic chosen by build type.
 */
package br.com.welletia.data.sources.user.remote

import br.com.welletia.data.BuildConfig
import br.com.welletia.data.entities.environment.DEnvironment
import br.com.welletia.data.entities.session.DOlympiadUser
import br.com.welletia.data.interceptors.UrlSelectionInterceptor
import br.com.welletia.data.sources.user.PostUserSupportMessage
import br.com.welletia.data.sources.user.UserApi
import br.com.welletia.data.sources.user.pojo.PatchInternationalUserPojo
import br.com.welletia.data.sources.user.pojo.PatchUserPojo
import br.com.welletia.data.sources.user.pojo.PostAuthSapientiaUserPojo
import br.com.welletia.data.sources.user.pojo.PostUserAwsPojo
import br.com.welletia.data.sources.user.remote.entities.ROlympiadUser
import br.com.welletia.data.sources.user.remote.mappers.ROlympiadUserMapper
import br.com.welletia.data.utils.sideEffect
import br.com.welletia.domain.entities.edition.Country
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.squareup.okhttp.MediaType
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.squareup.okhttp.RequestBody
import io.reactivex.Completable
import io.reactivex.Single

class UserRemoteSource(private val userApi: UserApi,
                       private val urlSelectionInterceptor: UrlSelectionInterceptor,
                       private val userMapper: ROlympiadUserMapper) : IUserRemoteSource {

    /**
     * fromAction defers the URL change until subscription, so calling this without subscribing
     * leaves the interceptor untouched.
     */
    override fun setApiEnvironment(environment: DEnvironment): Completable =
            Completable.fromAction { urlSelectionInterceptor.setUrl(environment.baseUrl) }

    /**
     * The response document is unwrapped with get before mapping, and the mapped user's fractalId
     * is then passed to registerForAwsNotifications through sideEffect.
     */
    override fun authenticateOnApi(ssoToken: String): Single<DOlympiadUser> =
            userApi.authenticate(PostAuthSapientiaUserPojo(ssoToken))
                    .map(JSONAPIDocument<ROlympiadUser>::get).map(userMapper::transform)
                    .sideEffect { registerForAwsNotifications(it.fractalId) }

    override fun logoutFromApi(ssoToken: String, uid: String, client: String): Completable =
            userApi.logout(ssoToken,uid,client)

    /**
     * userId goes both to the API call and into the PatchUserPojo body, and the nullable fields
     * reach the pojo unchanged.
     */
    override fun patchPersonalData(country: Country?, ssoToken: String, uid: String, client: String, xtoken: String, userId: String, taxPayerNumber: String?, gender: String?, birthday: String?, phone: String?, specialTime: String?, motherName: String?, zipcode: String?, street: String?, number: String?, neighborhood: String?, complement: String?, city: String?, state: String?): Single<DOlympiadUser> =
            userApi.patchUser(ssoToken, uid, client, xtoken, userId, PatchUserPojo(country, userId, taxPayerNumber, gender, birthday, phone, specialTime, motherName, zipcode, street, number, neighborhood, complement, city, state))
                    .map(JSONAPIDocument<ROlympiadUser>::get).map(userMapper::transform)

    /**
     * Same unwrap-and-map chain as patchPersonalData, but with the international body and a
     * required country.
     */
    override fun patchInternationalPersonalData(ssoToken: String, uid: String, client: String, xtoken: String, userId: String, birthday: String?, gender: String?, country: String, citizenIdType: String?, citizenIdNumber: String?): Single<DOlympiadUser> =
            userApi.patchInternationalUser(ssoToken, uid, client, xtoken, userId, PatchInternationalUserPojo(userId, birthday, gender, country, citizenIdType, citizenIdNumber))
                    .map(JSONAPIDocument<ROlympiadUser>::get).map(userMapper::transform)

    override fun sendMessageToSupport(ssoToken: String, uid: String, client: String, subject: String, message: String): Completable =
            userApi.sendMessageToSupport(ssoToken, uid, client, PostUserSupportMessage(subject, message))

    /**
     * Nothing is sent until subscription, and execute() blocks the subscribing thread for the
     * whole request.
     */
    private fun registerForAwsNotifications(fractalId: Int): Completable = Completable.create {
        try{
            // The JSON body holds the Firebase instance token, fractalId as a decimal string (42
            // becomes "42") and the topic from setAwsEnvironment.
            val response = OkHttpClient().newCall(Request.Builder().header("Content-Type", "application/json")
                    .url("https://notifications.example/development/device-subscribe")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson()
                            .toJson(PostUserAwsPojo(deviceToken = FirebaseInstanceId.getInstance().token, fractalId = fractalId.toString(), topicARN = setAwsEnvironment())))).build()).execute()
            // Only the status is used, so the response body is closed unread.
            response.body().close()
            // A non-2xx status becomes a bare Exception with no message, and that error is emitted
            // only while the subscriber has not disposed.
            when {
                response.isSuccessful -> it.onComplete()
                !response.isSuccessful && !it.isDisposed -> it.tryOnError(Exception())
            }
        }
        catch (exception: Exception){
            // Failures from building, sending, serializing or closing the body all end here and go
            // down the same error path.
            if (!it.isDisposed) it.tryOnError(exception)
        }
    }

    // Notification topic chosen by the build type
    private fun setAwsEnvironment() : String =
            when {
                // Compared against the exact names debug and release; any other build type yields
                // an empty string.
                BUILD_TYPE == "debug" -> "opecon_dev"
                BUILD_TYPE == "release" -> "opecon_prod"
                else -> ""
            }

    companion object {
        /**
         * const makes the BuildConfig value a compile-time constant, which is inlined into each
         * comparison above.
         */
        private const val BUILD_TYPE = BuildConfig.BUILD_TYPE
    }
}
