/*
 * Sets up Koin dependency injection when the application process starts, so any component can
 * resolve its dependencies. It registers fourteen modules, covering the fractalauth presentation
 * and data layers, the app's own presentation layer, and the domain and data layers. An existing
 * global Koin container is stopped first, and a fresh one is then built around this Application's
 * context. Every module is loaded into that single container, so a definition in one module can be
 * injected into a class declared in another.
 */
package br.com.welletia.olympiads

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

import br.com.welletia.data.di.dataAppModule
import br.com.welletia.data.di.dataMapperModule
import br.com.welletia.data.di.dataNetworkModule
import br.com.welletia.data.di.dataRepositoryModule
import br.com.welletia.data.di.dataSourceModule
import br.com.welletia.domain.di.domainUseCaseModule
import br.com.welletia.fractalauth.data.di.fractalDataAppModule
import br.com.welletia.fractalauth.data.di.fractalDataMapperModule
import br.com.welletia.fractalauth.data.di.fractalDataRepositoryModule
import br.com.welletia.fractalauth.data.di.fractalDataSourceModule
import br.com.welletia.fractalauth.presentation.di.fractalPresentationMapperModule
import br.com.welletia.fractalauth.presentation.di.fractalPresentationPresenterModule
import br.com.welletia.olympiads.di.presentationMapperModule
import br.com.welletia.olympiads.di.presentationPresenterModule

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // startKoin throws if a global Koin container is already running, so any existing
        // container is stopped before a new one is started.
        if (GlobalContext.getOrNull() != null) {
            stopKoin()
        }

        startKoin {
            androidLogger()
            // Registers this Application as the Context for Koin, so module definitions can ask
            // for an Android Context.
            androidContext(this@BaseApplication)
            // All modules go into one list for the single container; a class whose module is left
            // out of this list cannot be resolved at runtime.
            modules(
                listOf(
                    fractalPresentationMapperModule,
                    fractalPresentationPresenterModule,
                    fractalDataAppModule,
                    fractalDataMapperModule,
                    fractalDataRepositoryModule,
                    fractalDataSourceModule,
                    presentationMapperModule,
                    presentationPresenterModule,
                    domainUseCaseModule,
                    dataAppModule,
                    dataMapperModule,
                    dataNetworkModule,
                    dataRepositoryModule,
                    dataSourceModule
                )
            )
        }
    }
}
