/*
 * Builds a ParticipationResultMapper around the AnswerSheetMapper resolved from the Koin scope, so
 * it receives whatever that type's definition produced; resolution throws if AnswerSheetMapper has
 * no definition.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.participation.AnswerSheetMapper
import br.com.welletia.data.mappers.participation.ParticipationResultMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ParticipationResultMapperDefinition : BeanDefinition<ParticipationResultMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ParticipationResultMapper =
        ParticipationResultMapper(
            scope.get<AnswerSheetMapper>()
        )
}
