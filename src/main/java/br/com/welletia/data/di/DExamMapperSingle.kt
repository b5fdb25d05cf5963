/*
 * Acts as a Koin factory function for DExamMapper; each invoke builds a new instance without
 * consulting the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.exam.remote.mappers.DExamMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DExamMapperSingle : (Scope, ParametersHolder) -> DExamMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DExamMapper {
		return DExamMapper()
	}
}
