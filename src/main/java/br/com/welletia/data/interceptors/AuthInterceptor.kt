package br.com.welletia.data.interceptors

import android.content.Context

import br.com.welletia.data.exceptions.api.NoConnectionException
import br.com.welletia.data.exceptions.api.base.ApiExceptionFactory
import br.com.welletia.data.utils.isConnectionAvailable

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Auth interceptor that reads Sapientia auth headers from responses.
 * @property context Android app context
 * @property authInterceptor The implementation interface of this interceptor.
 */
class AuthInterceptor(
    private val context: Context,
    private val authInterceptor: IAuthInterceptor
) : Interceptor {

    /**
     * Sapientia access token used for auth.
     * Whenever a non-null value is set, "onNewAccessToken" from [authInterceptor]
     * will be called.
     */
    var accessToken: String? = null
        set(value) {
            // The callback runs before the field is assigned, and on every non-null set, even if
            // the value is unchanged.
            value?.let { authInterceptor.onNewAccessToken(it) }
            field = value
        }

    /**
     * Sapientia client name.
     * Whenever a non-null value is set, "onNewClient" from [authInterceptor]
     * will be called.
     */
    var client: String? = null
        set(value) {
            value?.let { authInterceptor.onNewClient(it) }
            field = value
        }

    /**
     * Sapientia uid.
     * Whenever a non-null value is set, "onNewUid" from [authInterceptor]
     * will be called.
     */
    var uid: String? = null
        set(value) {
            value?.let { authInterceptor.onNewUid(it) }
            field = value
        }

    /**
     * It proceeds with the request and verifies the auth response.
     *
     * It checks the connection before the request.
     * If there is no connection, it throws [NoConnectionException].
     *
     * If the response header has values, it stores it.
     * For non-success results it creates the appropriate [ApiException] using
     * [ApiExceptionFactory], to be handled by the app.
     *
     * @param chain The [Interceptor.Chain] that the request process passes through.
     * @return The [okhttp3.Response] with processed headers or a proper exception.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked first so no request is sent at all when offline.
        if (!context.isConnectionAvailable()) throw NoConnectionException

        val originalRequest = chain.request()
        // newBuilder().build() forwards an identical copy of the request.
        val response = chain.proceed(originalRequest.newBuilder().build())

        // Headers are stored before the success check, so values from error responses are kept
        // too. Missing or blank headers leave the previous value in place. OkHttp matches header
        // names case-insensitively.
        response.header(HEADER_SAPIENTIA_ACCESS_TOKEN)
            ?.takeIf { it.isNotBlank() }
            ?.let { accessToken = it }

        response.header(HEADER_SAPIENTIA_UID)
            ?.takeIf { it.isNotBlank() }
            ?.let { uid = it }

        response.header(HEADER_SAPIENTIA_CLIENT)
            ?.takeIf { it.isNotBlank() }
            ?.let { client = it }

        // Only the factory's default applies here, so these errors are not logged. The response is
        // closed once the exception is made, so its connection goes back to the pool.
        if (!response.isSuccessful) throw response.use { ApiExceptionFactory.create(it) }

        return response
    }

    companion object {
        private const val HEADER_SAPIENTIA_ACCESS_TOKEN = "access-token"
        private const val HEADER_SAPIENTIA_UID = "uid"
        private const val HEADER_SAPIENTIA_CLIENT = "client"
    }

}
