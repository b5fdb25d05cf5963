/*
 * Acts as a Koin factory function for RAnswerMapper; each invoke builds a new instance without
 * consulting the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.participation.remote.mappers.RAnswerMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RAnswerMapperSingle : (Scope, ParametersHolder) -> RAnswerMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): RAnswerMapper {
		return RAnswerMapper()
	}
}
