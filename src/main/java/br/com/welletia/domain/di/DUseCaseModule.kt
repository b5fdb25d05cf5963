/*
 * Registers the domain use-case classes with Koin as shared singletons. Each constructor argument
 * comes from get(), which Koin resolves by type from definitions loaded elsewhere.
 */
package br.com.welletia.domain.di

import br.com.welletia.domain.interactors.edition.EditionUseCases
import br.com.welletia.domain.interactors.exam.ExamUseCases
import br.com.welletia.domain.interactors.firebase.AppInfoUseCases
import br.com.welletia.domain.interactors.participation.ParticipationUseCases
import br.com.welletia.domain.interactors.session.SessionUseCases
import br.com.welletia.domain.interactors.subscription.SubscriptionUseCases
import br.com.welletia.domain.interactors.user.UserUseCases

import org.koin.dsl.module

/**
 * With createdAtStart = false, no use case is built until first requested. A missing dependency
 * therefore fails at that first request, not at startup.
 */
val domainUseCaseModule = module(createdAtStart = false) {
    // Both get() calls are matched to constructor parameters by type. Changing a parameter's type
    // needs a matching Koin definition.
    single<EditionUseCases> {
        EditionUseCases(
            get(),
            get()
        )
    }

    single<SubscriptionUseCases>{
        SubscriptionUseCases(get(), get())
    }

    single<ExamUseCases> {
        ExamUseCases(
            get(),
            get()
        )
    }

    single<SessionUseCases> {
        SessionUseCases(
            get(),
            get()
        )
    }

    single<ParticipationUseCases> {
        ParticipationUseCases(
            get(),
            get()
        )
    }

    single<UserUseCases> {
        UserUseCases(
            get(),
            get()
        )
    }

    single<AppInfoUseCases> {
        AppInfoUseCases (
            get(),
            get()
        )
    }
}
