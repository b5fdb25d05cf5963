/*
 * Acts as a Koin factory function that builds a DQuestionMapper around a DOptionMapper taken from
 * the scope.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.question.remote.mappers.DOptionMapper
import br.com.welletia.data.sources.question.remote.mappers.DQuestionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DQuestionMapperSingle : (Scope, ParametersHolder) -> DQuestionMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DQuestionMapper {
		// The scope must hold a DOptionMapper definition, otherwise Koin throws here.
		return DQuestionMapper(scope.get<DOptionMapper>())
	}
}
