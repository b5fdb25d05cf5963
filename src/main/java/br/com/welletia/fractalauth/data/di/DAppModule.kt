/*
 * Defines Koin bindings for a single data gateway, an async executor, a Gson factory and a demo
 * flag. The gateway needs the saved SSO token and the saved server, which it reads with blocking
 * calls on the thread that first resolves it. If no server is stored, it saves DEVELOPMENT and
 * then reads it back.
 */
package br.com.welletia.fractalauth.data.di

import android.content.Context
import br.com.welletia.datagateway.DataGatewayFactory
import br.com.welletia.fractalauth.data.entities.DServer
import br.com.welletia.fractalauth.data.exceptions.NoSavedDgServerException
import br.com.welletia.fractalauth.data.executor.NetworkExecutor
import br.com.welletia.fractalauth.data.sources.server.local.IServerLocalSource
import br.com.welletia.fractalauth.data.sources.user.local.IUserLocalSource
import br.com.welletia.domain.executors.IExecutor
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val ASYNC_EXECUTOR = "AsyncExecutor"
const val IS_DEMO = "isDemo"

val fractalDataAppModule = module {
    // Created once, on the first resolution; the blocking reads below run on that caller's thread.
    single {
        DataGatewayFactory.create(
                get<Context>(),
                "FRACTAL_AUTH_ANDROID",
                "1.7.4",
                try {
                    // Any failure to read the saved user yields a null token, so the gateway is
                    // built without one.
                    get<IUserLocalSource>().getSavedSsoUser().blockingGet().token
                } catch (e: Exception) {
                    null
                },
                isLoggingEnabled = try {
                    // Only NoSavedDgServerException is caught, so any other failure while reading
                    // the server aborts creation.
                    configLogging(get<IServerLocalSource>().getSavedDgServer().blockingGet())
                } catch (e: NoSavedDgServerException) {
                    // No server stored yet: default to development and read it back
                    get<IServerLocalSource>().saveDgServer(DServer.DEVELOPMENT)
                            .andThen(get<IServerLocalSource>().getSavedDgServer())
                            .blockingGet().run {
                                configLogging(this)
                            }
                }
        )
    }
    // A singleton bound under the ASYNC_EXECUTOR qualifier, so injection must name that qualifier.
    single<IExecutor>(named(ASYNC_EXECUTOR)) { NetworkExecutor }
    // Being a factory, each injection gets a new Gson instance.
    factory { Gson() }
    // As a factory, this is re-read on every injection. It is true when no "ssoUserPrefs" string
    // is stored in "accountPrefs".
    factory(named(IS_DEMO)) {
        androidContext().getSharedPreferences("accountPrefs", Context.MODE_PRIVATE)
                .getString("ssoUserPrefs", null) == null
    }
}

/**
 * Logging is off only for PRODUCTION; for example, DEVELOPMENT gives true.
 */
private fun configLogging(dgServer: DServer) = when (dgServer) {
    DServer.PRODUCTION -> false
    else -> true
}
