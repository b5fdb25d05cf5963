/*
 * Implements the Koin definition function shape for DSchoolMapper, handing back a newly
 * constructed mapper each time with no dependency lookups or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.subscription.mappers.DSchoolMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object DSchoolMapperProvider : Function2<Scope, ParametersHolder, DSchoolMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DSchoolMapper {
        return DSchoolMapper()
        }
    }
