/*
 * Builds a QuestionMapper that is given the OptionMapper resolved from the scope, so OptionMapper
 * must have a definition in that scope or resolution throws.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.question.OptionMapper
import br.com.welletia.data.mappers.question.QuestionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QuestionMapperDefinition : BeanDefinition<QuestionMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): QuestionMapper =
        QuestionMapper(
            scope.get<OptionMapper>()
        )
}
