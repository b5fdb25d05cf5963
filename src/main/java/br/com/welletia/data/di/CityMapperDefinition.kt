/*
 * Creates a CityMapper with no dependencies; both OpenSubscriptionMapperDefinition and
 * RegularSubscriptionMapperDefinition resolve it from the Koin scope.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.subscription.CityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CityMapperDefinition : BeanDefinition<CityMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CityMapper = CityMapper()
}
