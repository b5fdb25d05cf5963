/*
 * Maps one remote ranking row to a domain ranking row, renaming participant to name.
 */
package br.com.welletia.data.sources.participation.remote.mappers

import br.com.welletia.data.entities.participation.DRankingRow
import br.com.welletia.data.sources.question.remote.entities.RRankingRow
import br.com.welletia.domain.mappers.SingleMapper

class DRankingRowMapper: SingleMapper<RRankingRow, DRankingRow>() {
    /**
     * category and isRanked are copied across unchanged.
     */
    override fun transform(value: RRankingRow): DRankingRow = DRankingRow(
        name = value.participant,
        category = value.category,
        isRanked = value.isRanked
    )
}
