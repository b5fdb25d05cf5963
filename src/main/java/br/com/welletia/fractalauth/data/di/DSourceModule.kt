/*
 * Registers the four server and user data sources as Koin singletons, each bound to its interface,
 * so every consumer of an interface shares one instance built on first request. All constructor
 * arguments are resolved by type through get(), so their definitions must be loaded or lookup
 * fails at runtime.
 */
package br.com.welletia.fractalauth.data.di

import br.com.welletia.fractalauth.data.sources.server.local.IServerLocalSource
import br.com.welletia.fractalauth.data.sources.server.local.ServerLocalSource
import br.com.welletia.fractalauth.data.sources.server.remote.IServerRemoteSource
import br.com.welletia.fractalauth.data.sources.server.remote.ServerRemoteSource
import br.com.welletia.fractalauth.data.sources.user.local.IUserLocalSource
import br.com.welletia.fractalauth.data.sources.user.local.UserLocalSource
import br.com.welletia.fractalauth.data.sources.user.remote.IUserRemoteSource
import br.com.welletia.fractalauth.data.sources.user.remote.UserRemoteSource
import org.koin.dsl.module

val fractalDataSourceModule = module {
    single<IServerLocalSource> {
        ServerLocalSource(context = get())
    }

    single<IServerRemoteSource> {
        ServerRemoteSource(dataGateway = get(), dgModeMapper = get())
    }

    single<IUserLocalSource> {
        UserLocalSource(context = get(), gson = get())
    }

    single<IUserRemoteSource> {
        // The gateway and both mappers carry no qualifier, so each is found only through an
        // unnamed definition of its parameter type.
        UserRemoteSource(
            dataGateway = get(),
            dgUserMapper = get(),
            dgUserPhraseMapper = get()
        )
    }
}
