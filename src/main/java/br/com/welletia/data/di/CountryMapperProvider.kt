/*
 * Builds a CountryMapper in the (Scope, ParametersHolder) shape Koin uses for definitions,
 * returning a new mapper on each call without reading either argument.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.edition.CountryMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object CountryMapperProvider : Function2<Scope, ParametersHolder, CountryMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryMapper {
        return CountryMapper()
        }
    }
