/*
 * Creates an ExamMapper for Koin; it needs no dependencies, so the scope and parameters go unread.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.exam.ExamMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExamMapperDefinition : BeanDefinition<ExamMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ExamMapper = ExamMapper()
}
