/*
 * Acts as a Koin factory function that builds an ROlympiadUserMapper around an
 * RAdditionalDataMapper taken from the scope.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.user.remote.mappers.RAdditionalDataMapper
import br.com.welletia.data.sources.user.remote.mappers.ROlympiadUserMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ROlympiadUserMapperSingle : (Scope, ParametersHolder) -> ROlympiadUserMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): ROlympiadUserMapper {
		// The scope must hold an RAdditionalDataMapper definition, otherwise Koin throws here.
		return ROlympiadUserMapper(scope.get<RAdditionalDataMapper>())
	}
}
