/*
 * Wires an OpenSubscriptionMapper from the StateMapper and CityMapper held in the Koin scope, each
 * built by its own no-argument definition.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.subscription.CityMapper
import br.com.welletia.data.mappers.subscription.OpenSubscriptionMapper
import br.com.welletia.data.mappers.subscription.StateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OpenSubscriptionMapperDefinition : BeanDefinition<OpenSubscriptionMapper> {
    /**
     * State comes before city to follow the constructor order; resolution throws if either type is
     * unregistered.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OpenSubscriptionMapper =
        OpenSubscriptionMapper(
            scope.get<StateMapper>(),
            scope.get<CityMapper>(),
        )
}
