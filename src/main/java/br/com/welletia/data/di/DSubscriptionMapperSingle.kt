/*
 * Acts as a Koin factory function for DSubscriptionMapper; each invoke builds a new instance and
 * reads nothing from the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.edition.remote.mappers.DSubscriptionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DSubscriptionMapperSingle : (Scope, ParametersHolder) -> DSubscriptionMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DSubscriptionMapper {
		return DSubscriptionMapper()
	}
}
