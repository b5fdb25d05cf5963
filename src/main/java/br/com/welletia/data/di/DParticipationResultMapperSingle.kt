/*
 * Acts as a Koin factory function that builds a DParticipationResultMapper around a
 * DAnswerSheetMapper taken from the scope.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.participation.remote.mappers.DAnswerSheetMapper
import br.com.welletia.data.sources.participation.remote.mappers.DParticipationResultMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DParticipationResultMapperSingle : (Scope, ParametersHolder) -> DParticipationResultMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DParticipationResultMapper {
		// The DAnswerSheetMapper lookup fails with a Koin exception if the scope has no definition
		// for it.
		return DParticipationResultMapper(scope.get<DAnswerSheetMapper>())
	}
}
