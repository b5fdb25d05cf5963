/*
 * Creates a SegmentMapper with no dependencies; RegularSubscriptionMapperDefinition resolves it
 * from the scope as its fourth constructor argument.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.subscription.SegmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SegmentMapperDefinition : BeanDefinition<SegmentMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SegmentMapper = SegmentMapper()
}
