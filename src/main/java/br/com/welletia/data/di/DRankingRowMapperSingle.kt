/*
 * Acts as a Koin factory function for DRankingRowMapper; each invoke builds a new instance and
 * reads nothing from the scope or parameters.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.participation.remote.mappers.DRankingRowMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DRankingRowMapperSingle : (Scope, ParametersHolder) -> DRankingRowMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): DRankingRowMapper {
		return DRankingRowMapper()
	}
}
