/*
 * Registers the presentation-layer mapper classes with Koin so other code can inject them. Each
 * `factory` builds a new instance on every request rather than sharing one. Each `get()` argument
 * is looked up in the Koin container by the constructor parameter's type when the mapper is
 * requested. Some mappers are therefore built from other mappers or definitions.
 */
package br.com.welletia.olympiads.di

import br.com.welletia.olympiads.ui.mappers.PAdditionalDataMapper
import br.com.welletia.olympiads.ui.mappers.PAnswerMapper
import br.com.welletia.olympiads.ui.mappers.PAnswerSheetMapper
import br.com.welletia.olympiads.ui.mappers.PCityMapper
import br.com.welletia.olympiads.ui.mappers.PCountryMapper
import br.com.welletia.olympiads.ui.mappers.PEditionMapper
import br.com.welletia.olympiads.ui.mappers.PEnvironmentMapper
import br.com.welletia.olympiads.ui.mappers.PExamMapper
import br.com.welletia.olympiads.ui.mappers.PFutureEditionMapper
import br.com.welletia.olympiads.ui.mappers.PGradeMapper
import br.com.welletia.olympiads.ui.mappers.POlympiadUserMapper
import br.com.welletia.olympiads.ui.mappers.POpenSubscriptionMapper
import br.com.welletia.olympiads.ui.mappers.PParticipationMapper
import br.com.welletia.olympiads.ui.mappers.PParticipationResultMapper
import br.com.welletia.olympiads.ui.mappers.PPhaseMapper
import br.com.welletia.olympiads.ui.mappers.PQuestionMapper
import br.com.welletia.olympiads.ui.mappers.PQuestionOptionMapper
import br.com.welletia.olympiads.ui.mappers.PRankingRowMapper
import br.com.welletia.olympiads.ui.mappers.PRegularSubscriptionMapper
import br.com.welletia.olympiads.ui.mappers.PSchoolMapper
import br.com.welletia.olympiads.ui.mappers.PSegmentMapper
import br.com.welletia.olympiads.ui.mappers.PStateMapper
import br.com.welletia.olympiads.ui.mappers.PSubscriptionMapper
import br.com.welletia.olympiads.ui.mappers.PVideoMapper
import br.com.welletia.olympiads.ui.mappers.PZipCodeInfoMapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * With `createdAtStart = false` nothing is built when the module loads. Because resolution is
 * lazy, the order of the entries below does not matter.
 */
val presentationMapperModule: Module = module(createdAtStart = false) {
	// Each of the five `get()` calls resolves one constructor parameter. If any needed type has no
	// loaded definition, Koin fails when `PEditionMapper` is requested, not at startup.
	factory { PEditionMapper(get(), get(), get(), get(), get()) }
	factory { PFutureEditionMapper() }
	factory { PStateMapper() }
	factory { PCityMapper() }
	factory { PSchoolMapper() }
	factory { PSegmentMapper() }
	factory { PGradeMapper() }
	factory { PZipCodeInfoMapper() }
	factory { POpenSubscriptionMapper(get(), get()) }
	factory { PRegularSubscriptionMapper(get(), get(), get(), get(), get()) }
	factory { PSubscriptionMapper() }
	factory { PPhaseMapper() }
	factory { PExamMapper() }
	factory { PAnswerMapper() }
	// A single `get()` supplies the one dependency. Changing this constructor means changing the
	// number of `get()` calls here to match.
	factory { PParticipationResultMapper(get()) }
	factory { PAnswerSheetMapper() }
	factory { PQuestionMapper(get()) }
	factory { PQuestionOptionMapper() }
	factory { PRankingRowMapper() }
	factory { POlympiadUserMapper(get()) }
	factory { PAdditionalDataMapper() }
	factory { PEnvironmentMapper() }
	factory { PVideoMapper() }
	factory { PCountryMapper() }
	// A new mapper needs its own `factory` line, with one `get()` for each constructor parameter.
	factory { PParticipationMapper() }
}
