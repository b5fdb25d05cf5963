/*
 * Stamps every request with the app's version and identifier headers before passing it on.
 */
package br.com.welletia.datagateway.rest.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class VersioningInterceptor(
    private val appId: String,
    private val appVersion: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val builder = originalRequest.newBuilder()
        
        // addHeader appends, so a request that already has either header sends both values.
        builder.addHeader("APP-VERSION", appVersion)
        builder.addHeader("APP-ID", appId)

        return chain.proceed(builder.build())
    }
}
