/*
 * Supplies DSegmentMapper through a function matching Koin's Scope-and-ParametersHolder definition
 * form, so each call yields a separate mapper and ignores both arguments.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.subscription.mappers.DSegmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object DSegmentMapperProvider : Function2<Scope, ParametersHolder, DSegmentMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DSegmentMapper {
        return DSegmentMapper()
        }
    }
