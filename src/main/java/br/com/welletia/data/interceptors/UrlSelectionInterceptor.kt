package br.com.welletia.data.interceptors

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This interceptor is used to change the host of requests during app processes if needed.
 *
 * @property httpUrl The host for request.
 * @constructor Sets the [httpUrl] by parsing the given url.
 * @param url
 */
class UrlSelectionInterceptor(url: String) : Interceptor {

    /**
     * The host for request.
     */
    private var httpUrl: HttpUrl = url.getStringUrlAsHttpUrl()

    /**
     * It can be called to reset the [httpUrl] when is needed.
     * @param url
     */
    fun setUrl(url: String) {
        // An invalid URL throws and leaves the current host unchanged.
        this.httpUrl = url.getStringUrlAsHttpUrl()
    }

    /**
     * It builds the new url with the host of [httpUrl] and passes it through the chain.
     * @param chain The [Interceptor.Chain] the request passes through.
     * @return The [okhttp3.Response] with the new url.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val url: HttpUrl = chain.request().url.newBuilder().host(this.httpUrl.host).build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }

    /**
     * It parses a [String] into a [HttpUrl].
     */
    private fun String.getStringUrlAsHttpUrl(): HttpUrl =
        this.toHttpUrlOrNull() ?: throw IllegalArgumentException("The given URL $this is in an invalid format.")

}
