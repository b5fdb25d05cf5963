/*
 * Provides a StateMapper with no dependencies; both subscription mapper definitions take it as
 * their first resolved argument.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.subscription.StateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StateMapperDefinition : BeanDefinition<StateMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StateMapper = StateMapper()
}
