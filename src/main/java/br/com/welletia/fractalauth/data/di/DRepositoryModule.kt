package br.com.welletia.fractalauth.data.di

import br.com.welletia.fractalauth.data.mappers.DServerMapper
import br.com.welletia.fractalauth.data.mappers.UserMapper
import br.com.welletia.fractalauth.data.repositories.ServerRepository
import br.com.welletia.fractalauth.data.repositories.UserRepository
import br.com.welletia.fractalauth.domain.repositories.IFractalServerRepository
import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The server repository is a Koin single, built on first request and then shared; the user
 * repository is a factory, so each one reads isDemo when it is made. The executor is
 * found only by the "AsyncExecutor" name, so a definition with that qualifier must exist or lookup
 * fails at runtime.
 */
val fractalDataRepositoryModule = module {
    single<IFractalServerRepository> {
        ServerRepository(
            executor = get(named("AsyncExecutor")),
            serverLocalSource = get(),
            serverRemoteSource = get(),
            serverMapper = get<DServerMapper>()
        )
    }

    // isDemo is likewise resolved only by its "isDemo" qualifier.
    factory<IFractalUserRepository> {
        UserRepository(
            executor = get(named("AsyncExecutor")),
            localUserSource = get(),
            remoteUserSource = get(),
            userMapper = get<UserMapper>(),
            isDemo = get(named("isDemo")))
    }
}
