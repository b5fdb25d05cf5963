/*
 * Acts as a Koin factory function that builds a DOlympiadUserMapper around a DAdditionalDataMapper
 * taken from the scope.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.user.mapper.DAdditionalDataMapper
import br.com.welletia.data.sources.user.mapper.DOlympiadUserMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DOlympiadUserMapperSingle : (Scope, ParametersHolder) -> DOlympiadUserMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DOlympiadUserMapper {
		// The scope must hold a DAdditionalDataMapper definition, otherwise Koin throws here.
		return DOlympiadUserMapper(scope.get<DAdditionalDataMapper>())
	}
}
