/*
 * Acts as a Koin-style definition for DCityMapper: every invocation constructs a fresh mapper, and
 * the scope and parameters passed in are ignored.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.subscription.mappers.DCityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object DCityMapperProvider : Function2<Scope, ParametersHolder, DCityMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DCityMapper {
        return DCityMapper()
    }
}
