/*
 * Acts as a Koin factory function for DCountryMapper; each invoke builds a new instance without
 * consulting the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.edition.remote.mappers.DCountryMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DCountryMapperSingle : (Scope, ParametersHolder) -> DCountryMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DCountryMapper {
		return DCountryMapper()
	}
}
