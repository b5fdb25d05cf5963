/*
 * Acts as a Koin factory function for DPhaseMapper; each invoke builds a new instance without
 * consulting the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.edition.remote.mappers.DPhaseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DPhaseMapperSingle : (Scope, ParametersHolder) -> DPhaseMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DPhaseMapper {
		return DPhaseMapper()
	}
}
