/*
 * Acts as a Koin factory function for DOptionMapper; each invoke builds a new instance without
 * consulting the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.question.remote.mappers.DOptionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DOptionMapperSingle : (Scope, ParametersHolder) -> DOptionMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DOptionMapper {
		return DOptionMapper()
	}
}
