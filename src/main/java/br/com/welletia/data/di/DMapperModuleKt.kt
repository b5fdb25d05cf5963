package br.com.welletia.data.di

import br.com.welletia.data.mappers.environment.DEnvironmentMapper
import br.com.welletia.data.mappers.exam.EditionMapper
import br.com.welletia.data.sources.edition.remote.mappers.DCountryMapper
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
import br.com.welletia.data.sources.user.mapper.DAdditionalDataMapper
import br.com.welletia.data.sources.user.mapper.DOlympiadUserMapper
import br.com.welletia.data.sources.user.remote.mappers.ROlympiadUserMapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each entry binds one mapper type to a factory object. Koin runs that factory on the first lookup
 * of the type, then hands out the same instance for the life of the container. Entry order does
 * not matter, because a factory looks up its dependencies only when it is invoked, not when this
 * module loads.
 */
public val dataMapperModule: Module = module {
    single<RAnswerMapper>(definition = RAnswerMapperSingle)
    single<ROlympiadUserMapper>(definition = ROlympiadUserMapperSingle)
    single<DExamMapper>(definition = DExamMapperSingle)
    single<DAnswerMapper>(definition = DAnswerMapperSingle)
    single<DOptionMapper>(definition = DOptionMapperSingle)
    single<DCountryMapper>(definition = DCountryMapperSingle)
    single<DVideoMapper>(definition = DVideoMapperSingle)
    single<DQuestionMapper>(definition = DQuestionMapperSingle)
    single<DSubscriptionMapper>(definition = DSubscriptionMapperSingle)
    single<DOlympiadUserMapper>(definition = DOlympiadUserMapperSingle)
    single<DPhaseMapper>(definition = DPhaseMapperSingle)
    single<DEnvironmentMapper>(definition = DEnvironmentMapperSingle)
    single<DAnswerSheetMapper>(definition = DAnswerSheetMapperSingle)
    single<DParticipationResultMapper>(definition = DParticipationResultMapperSingle)
    single<DAdditionalDataMapper>(definition = DAdditionalDataMapperSingle)
    single<DRankingRowMapper>(definition = DRankingRowMapperSingle)
    single<DParticipationMapper>(definition = DParticipationMapperSingle)
    // This mapper is built from five other mappers. Its first lookup also builds any of them not
    // yet created.
    single<EditionMapper>(definition = EditionMapperSingle)
}
