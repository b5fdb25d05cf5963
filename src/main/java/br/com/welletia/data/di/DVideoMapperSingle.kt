/*
 * Acts as a Koin factory function for DVideoMapper; each invoke builds a new instance without
 * consulting the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.edition.remote.mappers.DVideoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DVideoMapperSingle : (Scope, ParametersHolder) -> DVideoMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DVideoMapper {
		return DVideoMapper()
	}
}
