/*
 * Builds the shared OkHttp client from a Koin scope. It pulls three named interceptors from the
 * container and sets one-minute limits for connecting, reading and writing.
 */
package br.com.welletia.data.di

import br.com.welletia.data.interceptors.AuthInterceptor
import br.com.welletia.data.interceptors.UrlSelectionInterceptor
import br.com.welletia.data.utils.HTTP_INTERCEPTOR
import br.com.welletia.data.utils.SAPIENTIA_AUTH_INTERCEPTOR
import br.com.welletia.data.utils.URL_SELECTION_INTERCEPTOR
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object OkHttpClientDefinition : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request after authentication and URL selection have changed it.
        return OkHttpClient.Builder()
            .addInterceptor(scope.get<AuthInterceptor>(named(SAPIENTIA_AUTH_INTERCEPTOR)))
            .addInterceptor(scope.get<UrlSelectionInterceptor>(named(URL_SELECTION_INTERCEPTOR)))
            .addInterceptor(scope.get<HttpLoggingInterceptor>(named(HTTP_INTERCEPTOR)))
            .connectTimeout(1,TimeUnit.MINUTES)
            .readTimeout(1,TimeUnit.MINUTES)
            .writeTimeout(1,TimeUnit.MINUTES)
            .build()
    }
}
