/*
 * Acts as a Koin factory function for DEnvironmentMapper; each invoke builds a new instance and
 * reads nothing from the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.environment.DEnvironmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DEnvironmentMapperSingle : (Scope, ParametersHolder) -> DEnvironmentMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DEnvironmentMapper {
		return DEnvironmentMapper()
	}
}
