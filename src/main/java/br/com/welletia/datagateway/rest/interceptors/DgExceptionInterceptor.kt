/*
 * Blocks a request before sending when no network is available, and turns any response outside
 * 200–299 into an exception from DgExceptionFactory.
 */
package br.com.welletia.datagateway.rest.interceptors

import android.content.Context

import br.com.welletia.datagateway.exceptions.NotConnectedException
import br.com.welletia.datagateway.exceptions.base.DgExceptionFactory
import br.com.welletia.datagateway.extensions.isNetworkAvailable

import okhttp3.Interceptor
import okhttp3.Response

class DgExceptionInterceptor(private val context: Context, private val logging: Boolean = false): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if(!context.isNetworkAvailable()) {
            throw NotConnectedException
        }
        with(chain.proceed(chain.request())) {
            // For example, a 304 and a 404 are both thrown rather than returned; logging is only
            // passed through to the factory.
            if(!isSuccessful) {
                throw DgExceptionFactory.create(this, logging)
            }
            return this
        }
    }
}
