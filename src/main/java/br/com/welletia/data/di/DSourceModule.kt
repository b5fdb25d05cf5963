/*
 * Registers the data sources in a Koin module, binding each source interface to one shared
 * implementation built from dependencies that Koin resolves from other definitions: APIs, mappers,
 * Context, Gson, the DataGateway and the ParticipationDatabase. Every definition uses single, so
 * each caller asking for an interface gets the same instance for as long as the Koin container
 * lives. Instances are created lazily on first request, so the order of definitions here does not
 * matter. Each get() must still find a matching definition in some loaded module, or resolution
 * fails at runtime rather than at compile time.
 */
package br.com.welletia.data.di

import br.com.welletia.data.interceptors.UrlSelectionInterceptor
import br.com.welletia.data.sources.edition.EditionApi
import br.com.welletia.data.sources.edition.EditionDownloadApi
import br.com.welletia.data.sources.edition.remote.EditionRemoteSource
import br.com.welletia.data.sources.edition.remote.IEditionRemoteSource
import br.com.welletia.data.sources.edition.remote.mappers.DEditionMapper
import br.com.welletia.data.sources.exam.ExamApi
import br.com.welletia.data.sources.exam.remote.ExamRemoteSource
import br.com.welletia.data.sources.exam.remote.IExamRemoteSource
import br.com.welletia.data.sources.exam.remote.mappers.DExamMapper
import br.com.welletia.data.sources.firebase.FirebaseRemoteSource
import br.com.welletia.data.sources.firebase.IDatabaseRemoteSource
import br.com.welletia.data.sources.participation.ParticipationApi
import br.com.welletia.data.sources.participation.local.ParticipationDatabase
import br.com.welletia.data.sources.participation.local.daos.IAnswersLocalSource
import br.com.welletia.data.sources.participation.local.daos.IParticipationsLocalSource
import br.com.welletia.data.sources.participation.remote.IParticipationRemoteSource
import br.com.welletia.data.sources.participation.remote.ParticipationRemoteSource
import br.com.welletia.data.sources.participation.remote.mappers.DParticipationMapper
import br.com.welletia.data.sources.participation.remote.mappers.DParticipationResultMapper
import br.com.welletia.data.sources.participation.remote.mappers.DRankingRowMapper
import br.com.welletia.data.sources.participation.remote.mappers.RAnswerMapper
import br.com.welletia.data.sources.question.QuestionApi
import br.com.welletia.data.sources.question.remote.IQuestionRemoteSource
import br.com.welletia.data.sources.question.remote.QuestionRemoteSource
import br.com.welletia.data.sources.question.remote.mappers.DQuestionMapper
import br.com.welletia.data.sources.subscription.SubscriptionApi
import br.com.welletia.data.sources.subscription.local.ISubscriptionLocalSource
import br.com.welletia.data.sources.subscription.local.SubscriptionLocalSource
import br.com.welletia.data.sources.subscription.mappers.DCityMapper
import br.com.welletia.data.sources.subscription.mappers.DGradeMapper
import br.com.welletia.data.sources.subscription.mappers.DSchoolMapper
import br.com.welletia.data.sources.subscription.mappers.DSegmentMapper
import br.com.welletia.data.sources.subscription.mappers.DStateMapper
import br.com.welletia.data.sources.subscription.remote.ISubscriptionRemoteSource
import br.com.welletia.data.sources.subscription.remote.SubscriptionRemoteSource
import br.com.welletia.data.sources.user.UserApi
import br.com.welletia.data.sources.user.local.IUserLocalSource
import br.com.welletia.data.sources.user.local.UserLocalSource
import br.com.welletia.data.sources.user.remote.IUserRemoteSource
import br.com.welletia.data.sources.user.remote.UserRemoteSource
import br.com.welletia.data.sources.user.remote.mappers.ROlympiadUserMapper
import br.com.welletia.data.utils.URL_SELECTION_INTERCEPTOR
import br.com.welletia.datagateway.DataGateway
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Loading this module alone is not enough: whatever declares the Api, mapper, Gson, DataGateway
 * and ParticipationDatabase definitions must be loaded into the same Koin application.
 */
val dataSourceModule = module {

    // Untyped get() calls take their type from the constructor parameter, so context and gson
    // resolve to whatever Koin holds for those exact types.
    single<IUserLocalSource> {
        UserLocalSource(
            context = get(),
            gson = get(),
        )
    }

    // The interceptor is looked up with the URL_SELECTION_INTERCEPTOR qualifier, so it only
    // matches a definition registered under that same name; an unqualified definition of
    // UrlSelectionInterceptor would not satisfy it.
    single<IUserRemoteSource> {
        UserRemoteSource(
            userApi = get<UserApi>(),
            urlSelectionInterceptor = get<UrlSelectionInterceptor>(named(URL_SELECTION_INTERCEPTOR)),
            userMapper = get<ROlympiadUserMapper>(),
        )
    }

    // EditionApi and DEditionMapper are also requested by the exam source below, so both sources
    // depend on whatever scope those definitions were given.
    single<IEditionRemoteSource> {
        EditionRemoteSource(
            context = get(),
            editionApi = get<EditionApi>(),
            editionDownloadApi = get<EditionDownloadApi>(),
            editionMapper = get<DEditionMapper>(),
        )
    }

    single<ISubscriptionLocalSource> {
        SubscriptionLocalSource(
            context = get(),
            gson = get(),
        )
    }

    // This is the only source that takes the DataGateway, which ties subscription lookups to a
    // dependency outside the sources package.
    single<ISubscriptionRemoteSource> {
        SubscriptionRemoteSource(
            subscriptionApi = get<SubscriptionApi>(),
            dataGateway = get<DataGateway>(),
            stateMapper = get<DStateMapper>(),
            cityMapper = get<DCityMapper>(),
            schoolMapper = get<DSchoolMapper>(),
            segmentMapper = get<DSegmentMapper>(),
            gradeMapper = get<DGradeMapper>(),
        )
    }

    single<IExamRemoteSource> {
        ExamRemoteSource(
            editionApi = get<EditionApi>(),
            examApi = get<ExamApi>(),
            editionMapper = get<DEditionMapper>(),
            examMapper = get<DExamMapper>(),
        )
    }

    single<IParticipationRemoteSource> {
        ParticipationRemoteSource(
            participationApi = get<ParticipationApi>(),
            participationMapper = get<DParticipationMapper>(),
            participationResultMapper = get<DParticipationResultMapper>(),
            rankingRowMapper = get<DRankingRowMapper>(),
            answerMapper = get<RAnswerMapper>(),
        )
    }

    single<IQuestionRemoteSource> {
        QuestionRemoteSource(
            questionApi = get<QuestionApi>(),
            questionMapper = get<DQuestionMapper>(),
        )
    }

    // Built with no injected dependencies, so nothing resolved from Koin reaches this source
    // through its constructor.
    single<IDatabaseRemoteSource> {
        FirebaseRemoteSource()
    }

    // The DAO returned by the database is bound directly as the local source, which compiles only
    // because answerDao() returns a subtype of IAnswersLocalSource. Both DAO definitions resolve
    // the same ParticipationDatabase definition.
    single<IAnswersLocalSource> {
        get<ParticipationDatabase>().answerDao()
    }

    single<IParticipationsLocalSource> {
        get<ParticipationDatabase>().participationDao()
    }

}
