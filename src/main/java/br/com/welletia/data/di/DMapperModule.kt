/*
 * Declares one Koin module, dataMapperModule, that registers the data layer's mapper classes as
 * singletons. Koin builds each type at most once per container, and every class that injects it
 * gets that same instance. Most entries build their mapper from a no-argument constructor. The
 * rest pass a named definition object, declared elsewhere in the package, as the factory. The
 * module maps no data itself and takes effect only once it is loaded into a Koin application with
 * the modules that request these mappers.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.edition.CountryMapper
import br.com.welletia.data.mappers.edition.PhaseMapper
import br.com.welletia.data.mappers.edition.SubscriptionMapper
import br.com.welletia.data.mappers.edition.VideoMapper
import br.com.welletia.data.mappers.environment.DEnvironmentMapper
import br.com.welletia.data.mappers.exam.EditionMapper
import br.com.welletia.data.mappers.exam.ExamMapper
import br.com.welletia.data.mappers.participation.AnswerMapper
import br.com.welletia.data.mappers.participation.AnswerSheetMapper
import br.com.welletia.data.mappers.participation.ParticipationMapper
import br.com.welletia.data.mappers.participation.ParticipationResultMapper
import br.com.welletia.data.mappers.participation.RankingRowMapper
import br.com.welletia.data.mappers.question.OptionMapper
import br.com.welletia.data.mappers.question.QuestionMapper
import br.com.welletia.data.mappers.subscription.CityMapper
import br.com.welletia.data.mappers.subscription.GradeMapper
import br.com.welletia.data.mappers.subscription.OpenSubscriptionMapper
import br.com.welletia.data.mappers.subscription.RegularSubscriptionMapper
import br.com.welletia.data.mappers.subscription.SchoolMapper
import br.com.welletia.data.mappers.subscription.SegmentMapper
import br.com.welletia.data.mappers.subscription.StateMapper
import br.com.welletia.data.mappers.subscription.ZipCodeInfoMapper
import br.com.welletia.data.sources.edition.remote.mappers.DCountryMapper
import br.com.welletia.data.sources.edition.remote.mappers.DEditionMapper
import br.com.welletia.data.sources.edition.remote.mappers.DPhaseMapper
import br.com.welletia.data.sources.edition.remote.mappers.DSubscriptionMapper
import br.com.welletia.data.sources.edition.remote.mappers.DVideoMapper
import br.com.welletia.data.sources.exam.remote.mappers.DExamMapper
import br.com.welletia.data.sources.participation.remote.mappers.DAnswerMapper
import br.com.welletia.data.sources.participation.remote.mappers.DAnswerSheetMapper
import br.com.welletia.data.sources.participation.remote.mappers.DParticipationMapper
import br.com.welletia.data.sources.participation.remote.mappers.DParticipationResultMapper
import br.com.welletia.data.sources.participation.remote.mappers.DRankingRowMapper
import br.com.welletia.data.sources.participation.remote.mappers.RAnswerMapper
import br.com.welletia.data.sources.question.remote.mappers.DOptionMapper
import br.com.welletia.data.sources.question.remote.mappers.DQuestionMapper
import br.com.welletia.data.sources.subscription.mappers.DCityMapper
import br.com.welletia.data.sources.subscription.mappers.DGradeMapper
import br.com.welletia.data.sources.subscription.mappers.DSchoolMapper
import br.com.welletia.data.sources.subscription.mappers.DSegmentMapper
import br.com.welletia.data.sources.subscription.mappers.DStateMapper
import br.com.welletia.data.sources.user.mapper.DAdditionalDataMapper
import br.com.welletia.data.sources.user.mapper.DOlympiadUserMapper
import br.com.welletia.data.sources.user.remote.mappers.RAdditionalDataMapper
import br.com.welletia.data.sources.user.remote.mappers.ROlympiadUserMapper
import org.koin.dsl.module

/**
 * Koin's single registers a singleton under the type its factory returns, and it builds that
 * instance lazily, only when some class first asks for it. A faulty factory therefore surfaces on
 * that first request rather than when the module is loaded.
 */
val dataMapperModule = module {

    // Mappers that take other mappers get them through their definition objects, which resolve
    // them only on first use, so the order of these lines has no effect. Each such dependency must
    // be declared in a loaded module, or injection fails on first use.
    single { RAnswerMapper() }
    // Passing definition = ROlympiadUserMapperSingle uses that object as the factory in place of
    // an inline block. Its body, not this line, decides which dependencies the instance receives.
    single(definition = ROlympiadUserMapperSingle)
    single { RAdditionalDataMapper() }

    // The D-prefixed mappers start here. Of these, DEditionMapper, DParticipationMapper,
    // DQuestionMapper, DParticipationResultMapper and DOlympiadUserMapper are built through
    // definition objects.
    single(definition = DEditionMapperDefinition)
    single { DStateMapper() }
    single { DCityMapper() }
    single { DSchoolMapper() }
    single { DSegmentMapper() }
    single { DGradeMapper() }
    single { DSubscriptionMapper() }
    single { DPhaseMapper() }
    single { DExamMapper() }
    single(definition = DParticipationMapperSingle)
    single { DAnswerMapper() }
    single(definition = DQuestionMapperSingle)
    single { DOptionMapper() }
    single(definition = DParticipationResultMapperSingle)
    single { DAnswerSheetMapper() }
    single { DRankingRowMapper() }

    single(definition = DOlympiadUserMapperSingle)
    single { DAdditionalDataMapper() }

    // These three mappers come from three different packages, yet each is registered in the same
    // no-argument form as the rest.
    single { DEnvironmentMapper() }
    single { DVideoMapper() }
    single { DCountryMapper() }

    // The unprefixed mappers follow. Five of them are built through definition objects and the
    // other sixteen with no arguments.
    single(definition = EditionMapperSingle)
    single { StateMapper() }
    single { CityMapper() }
    single { SchoolMapper() }
    single { SegmentMapper() }
    single { GradeMapper() }
    single { ZipCodeInfoMapper() }
    single(definition = OpenSubscriptionMapperDefinition)
    single(definition = RegularSubscriptionMapperDefinition)
    single { SubscriptionMapper() }
    single { PhaseMapper() }
    single { ExamMapper() }
    single { AnswerMapper() }
    single(definition = QuestionMapperDefinition)
    single { OptionMapper() }
    single(definition = ParticipationResultMapperDefinition)
    single { AnswerSheetMapper() }
    single { RankingRowMapper() }
    single { VideoMapper() }
    single { CountryMapper() }
    // Registering ParticipationMapper here makes it resolvable from any module loaded into the
    // same Koin application, not only from definitions in this one.
    single { ParticipationMapper() }

}
