/*
 * Provides a GradeMapper with no dependencies, which RegularSubscriptionMapperDefinition resolves
 * from the scope as its last argument.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.subscription.GradeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GradeMapperDefinition : BeanDefinition<GradeMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GradeMapper = GradeMapper()
}
