/*
 * Creates DStateMapper instances via Koin's definition signature; each call returns a new object,
 * and the scope and parameters play no part.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.subscription.mappers.DStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object DStateMapperProvider : Function2<Scope, ParametersHolder, DStateMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DStateMapper {
        return DStateMapper()
    }
}
