/*
 * Gives Koin a definition-style factory for RankingRowMapper that builds a new mapper on every
 * invocation and never consults its scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.participation.RankingRowMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object RankingRowMapperProvider : Function2<Scope, ParametersHolder, RankingRowMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RankingRowMapper {
        return RankingRowMapper()
        }
    }
