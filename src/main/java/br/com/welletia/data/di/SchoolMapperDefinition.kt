/*
 * Creates a SchoolMapper with no dependencies; RegularSubscriptionMapperDefinition resolves it
 * from the scope as its third constructor argument.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.subscription.SchoolMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SchoolMapperDefinition : BeanDefinition<SchoolMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SchoolMapper = SchoolMapper()
}
