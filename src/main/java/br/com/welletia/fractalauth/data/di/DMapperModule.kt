/*
 * Registers the auth data mappers in Koin as factories, so every injection builds a new mapper.
 * UserMapper and RDgUserMapper receive their phrase mapper through get(), resolved by type from
 * the definitions this module also holds, so the declaration order here does not matter.
 */
package br.com.welletia.fractalauth.data.di

import br.com.welletia.fractalauth.data.mappers.DServerMapper
import br.com.welletia.fractalauth.data.mappers.RDgModeMapper
import br.com.welletia.fractalauth.data.mappers.RDgUserMapper
import br.com.welletia.fractalauth.data.mappers.RDgUserPhraseMapper
import br.com.welletia.fractalauth.data.mappers.SecretPhraseMapper
import br.com.welletia.fractalauth.data.mappers.UserMapper

import org.koin.dsl.module

val fractalDataMapperModule = module {
    factory { DServerMapper() }

    factory { UserMapper(secretPhraseMapper = get()) }

    factory { SecretPhraseMapper() }

    factory { RDgModeMapper() }

    factory { RDgUserMapper(dgUserPhraseMapper = get()) }

    factory { RDgUserPhraseMapper() }
}
