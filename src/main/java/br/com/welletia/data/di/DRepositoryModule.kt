/*
 * Wires the data layer's repository implementations into Koin. Each definition builds one concrete
 * repository from local and remote sources, mappers and, in one case, an executor and a disposable
 * container, and registers it under its domain interface. Koin resolves every get call from
 * definitions loaded with this module, so those sources and mappers must be declared in a loaded
 * module before any repository is requested. All six repositories take IUserLocalSource.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.environment.DEnvironmentMapper
import br.com.welletia.data.mappers.exam.EditionMapper
import br.com.welletia.data.mappers.exam.ExamMapper
import br.com.welletia.data.mappers.participation.AnswerMapper
import br.com.welletia.data.mappers.participation.ParticipationMapper
import br.com.welletia.data.mappers.participation.ParticipationResultMapper
import br.com.welletia.data.mappers.participation.RankingRowMapper
import br.com.welletia.data.mappers.question.QuestionMapper
import br.com.welletia.data.mappers.subscription.CityMapper
import br.com.welletia.data.mappers.subscription.GradeMapper
import br.com.welletia.data.mappers.subscription.OpenSubscriptionMapper
import br.com.welletia.data.mappers.subscription.RegularSubscriptionMapper
import br.com.welletia.data.mappers.subscription.SchoolMapper
import br.com.welletia.data.mappers.subscription.SegmentMapper
import br.com.welletia.data.mappers.subscription.StateMapper
import br.com.welletia.data.mappers.subscription.ZipCodeInfoMapper
import br.com.welletia.data.repositories.edition.EditionRepository
import br.com.welletia.data.repositories.exam.ExamRepository
import br.com.welletia.data.repositories.firebase.AppInfoRepository
import br.com.welletia.data.repositories.participation.ParticipationRepository
import br.com.welletia.data.repositories.subscription.SubscriptionRepository
import br.com.welletia.data.repositories.user.UserRepository
import br.com.welletia.data.sources.edition.remote.IEditionRemoteSource
import br.com.welletia.data.sources.exam.remote.IExamRemoteSource
import br.com.welletia.data.sources.firebase.IDatabaseRemoteSource
import br.com.welletia.data.sources.participation.local.daos.IAnswersLocalSource
import br.com.welletia.data.sources.participation.local.daos.IParticipationsLocalSource
import br.com.welletia.data.sources.participation.remote.IParticipationRemoteSource
import br.com.welletia.data.sources.question.remote.IQuestionRemoteSource
import br.com.welletia.data.sources.subscription.local.ISubscriptionLocalSource
import br.com.welletia.data.sources.subscription.remote.ISubscriptionRemoteSource
import br.com.welletia.data.sources.user.local.IUserLocalSource
import br.com.welletia.data.sources.user.mapper.DOlympiadUserMapper
import br.com.welletia.data.sources.user.remote.IUserRemoteSource
import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.domain.repositories.IAppInfoRepository
import br.com.welletia.domain.repositories.IEditionRepository
import br.com.welletia.domain.repositories.IExamRepository
import br.com.welletia.domain.repositories.IParticipationRepository
import br.com.welletia.domain.repositories.ISubscriptionRepository
import br.com.welletia.domain.repositories.IUserRepository

import io.reactivex.disposables.CompositeDisposable

import org.koin.dsl.module

/**
 * Definitions here are only recipes: Koin builds nothing until a repository interface is first
 * requested, and a missing dependency surfaces as an exception at that moment, not at startup.
 */
val dataRepositoryModule = module {

    // single keeps one instance for the life of the Koin container, and the type argument binds it
    // only to IUserRepository, so a request for UserRepository itself finds no definition.
    single<IUserRepository> {
        // Constructor arguments are positional, so their order must match the constructor's
        // parameters; the explicit type on each get selects which definition Koin supplies.
        UserRepository(
            get<IUserLocalSource>(),
            get<IUserRemoteSource>(),
            get<DOlympiadUserMapper>(),
            get<DEnvironmentMapper>()
        )
    }

    single<IEditionRepository> {
        // EditionMapper is also passed to ExamRepository below, so a change to it affects both
        // repositories.
        EditionRepository(
            get<IUserLocalSource>(),
            get<IEditionRemoteSource>(),
            get<EditionMapper>()
        )
    }

    single<ISubscriptionRepository> {
        // Takes eight mappers, each converting one kind of subscription data. If any of them lacks
        // a definition, resolution fails the first time ISubscriptionRepository is requested.
        SubscriptionRepository(
            get<IUserLocalSource>(),
            get<ISubscriptionRemoteSource>(),
            get<ISubscriptionLocalSource>(),
            get<StateMapper>(),
            get<CityMapper>(),
            get<SchoolMapper>(),
            get<SegmentMapper>(),
            get<GradeMapper>(),
            get<ZipCodeInfoMapper>(),
            get<OpenSubscriptionMapper>(),
            get<RegularSubscriptionMapper>()
        )
    }

    single<IExamRepository> {
        // Receives the same participation and answer source types as ParticipationRepository, plus
        // exam, question and edition inputs.
        ExamRepository(
            get<IUserLocalSource>(),
            get<IExamRemoteSource>(),
            get<IParticipationsLocalSource>(),
            get<IParticipationRemoteSource>(),
            get<IQuestionRemoteSource>(),
            get<IAnswersLocalSource>(),
            get<EditionMapper>(),
            get<ExamMapper>(),
            get<QuestionMapper>()
        )
    }

    single<IParticipationRepository> {
        // This is the only repository given an IExecutor and a CompositeDisposable. Because it is
        // a single, the CompositeDisposable it receives is held for as long as the container
        // lives.
        ParticipationRepository(
            get<IExecutor>(),
            get<IUserLocalSource>(),
            get<IParticipationsLocalSource>(),
            get<IParticipationRemoteSource>(),
            get<IAnswersLocalSource>(),

            get<AnswerMapper>(),
            get<ParticipationResultMapper>(),
            get<RankingRowMapper>(),
            get<ParticipationMapper>(),

            get<CompositeDisposable>()
        )
    }

    // Combines the user local source with IDatabaseRemoteSource and needs no mapper.
    single<IAppInfoRepository> {
        AppInfoRepository(
            get<IUserLocalSource>(),
            get<IDatabaseRemoteSource>()
        )
    }

}
