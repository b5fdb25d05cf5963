/*
 * Assembles a RegularSubscriptionMapper from five subscription mappers in the Koin scope: state,
 * city, school, segment and grade, each created by a no-argument definition.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.subscription.CityMapper
import br.com.welletia.data.mappers.subscription.GradeMapper
import br.com.welletia.data.mappers.subscription.RegularSubscriptionMapper
import br.com.welletia.data.mappers.subscription.SchoolMapper
import br.com.welletia.data.mappers.subscription.SegmentMapper
import br.com.welletia.data.mappers.subscription.StateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RegularSubscriptionMapperDefinition : BeanDefinition<RegularSubscriptionMapper> {
    /**
     * Arguments are passed by position, so their order must follow the constructor's parameters;
     * every get throws if its mapper type has no definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RegularSubscriptionMapper =
        RegularSubscriptionMapper(
            scope.get<StateMapper>(),
            scope.get<CityMapper>(),
            scope.get<SchoolMapper>(),
            scope.get<SegmentMapper>(),
            scope.get<GradeMapper>(),
        )
}
