/*
 * Adds the stored tokens to each outgoing request unless the request carries a No-Authentication
 * header; as an object, its token fields are shared by every client using it.
 */
package br.com.welletia.datagateway.rest.interceptors

import br.com.welletia.datagateway.exceptions.AuthException

import okhttp3.Interceptor
import okhttp3.Response

object AuthInterceptor : Interceptor {

    var token: String? = null
    var companyToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val builder = originalRequest.newBuilder()

        if (originalRequest.header("No-Authentication") == null) {
            // With no token set, AuthException is thrown and the request is never sent; the
            // company token is optional.
            builder.addHeader("X-TOKEN", token ?: throw AuthException)
            companyToken?.let { builder.addHeader("X-COMPANY-TOKEN", it) }
        }
        return chain.proceed(builder.build())
    }
}
