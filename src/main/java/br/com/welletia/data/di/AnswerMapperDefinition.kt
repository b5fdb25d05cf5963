/*
 * Builds an AnswerMapper for Koin; the mapper takes no dependencies, so neither the scope nor the
 * parameters are read.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.participation.AnswerMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnswerMapperDefinition : BeanDefinition<AnswerMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AnswerMapper = AnswerMapper()
}
