/*
 * Acts as a Koin factory function for DAnswerSheetMapper; each invoke builds a new instance and
 * reads nothing from the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.participation.remote.mappers.DAnswerSheetMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DAnswerSheetMapperSingle : (Scope, ParametersHolder) -> DAnswerSheetMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DAnswerSheetMapper {
		return DAnswerSheetMapper()
	}
}
