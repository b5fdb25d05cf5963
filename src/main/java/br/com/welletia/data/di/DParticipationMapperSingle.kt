/*
 * Acts as a Koin factory function that builds a DParticipationMapper around a DAnswerMapper taken
 * from the scope.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.participation.remote.mappers.DAnswerMapper
import br.com.welletia.data.sources.participation.remote.mappers.DParticipationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DParticipationMapperSingle : (Scope, ParametersHolder) -> DParticipationMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DParticipationMapper {
		// The DAnswerMapper lookup fails with a Koin exception if the scope has no definition for
		// it.
		return DParticipationMapper(scope.get<DAnswerMapper>())
	}
}
