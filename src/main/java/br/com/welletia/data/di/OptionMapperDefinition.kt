/*
 * Builds an OptionMapper with no dependencies; QuestionMapperDefinition pulls it from the scope
 * for each QuestionMapper.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.question.OptionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OptionMapperDefinition : BeanDefinition<OptionMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OptionMapper = OptionMapper()
}
