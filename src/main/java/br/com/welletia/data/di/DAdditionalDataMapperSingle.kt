/*
 * Acts as a Koin factory function for DAdditionalDataMapper; each invoke builds a new instance and
 * reads nothing from the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.user.mapper.DAdditionalDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DAdditionalDataMapperSingle : (Scope, ParametersHolder) -> DAdditionalDataMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DAdditionalDataMapper {
		return DAdditionalDataMapper()
	}
}
