/*
 * Builds the Retrofit instance from a Koin scope, using the container's OkHttp client, its
 * converters and an RxJava 2 call adapter.
 */
package br.com.welletia.data.di

import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitDefinition : (Scope, ParametersHolder) -> Retrofit {

    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(scope.get<OkHttpClient>())
            .addConverterFactory(scope.get<Converter.Factory>())
            .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
