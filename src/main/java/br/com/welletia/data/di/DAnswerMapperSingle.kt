/*
 * Acts as a Koin factory function for DAnswerMapper; each invoke builds a new instance without
 * consulting the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.participation.remote.mappers.DAnswerMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DAnswerMapperSingle : (Scope, ParametersHolder) -> DAnswerMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DAnswerMapper {
		return DAnswerMapper()
	}
}
