/*
 * Registers the presentation mappers in Koin as factories, so each injection gets a new instance.
 */
package br.com.welletia.fractalauth.presentation.di

import br.com.welletia.fractalauth.presentation.ui.mappers.PFractalSecretPhraseMapper
import br.com.welletia.fractalauth.presentation.ui.mappers.PFractalUserMapper
import br.com.welletia.fractalauth.presentation.ui.mappers.ServerMapper

import org.koin.dsl.module

val fractalPresentationMapperModule = module {
    // get() resolves the secret-phrase mapper registered by the factory below.
    factory {
        PFractalUserMapper(
            secretPhraseMapper = get()
        )
    }

    factory {
        PFractalSecretPhraseMapper()
    }

    factory {
        ServerMapper()
    }
}
