/*
 * Supplies a new AnswerSheetMapper to Koin on each invoke; ParticipationResultMapperDefinition
 * resolves this type from the scope for its own constructor.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.participation.AnswerSheetMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnswerSheetMapperDefinition : BeanDefinition<AnswerSheetMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AnswerSheetMapper = AnswerSheetMapper()
}
