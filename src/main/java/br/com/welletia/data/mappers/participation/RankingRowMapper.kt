package br.com.welletia.data.mappers.participation

import br.com.welletia.data.entities.participation.DRankingRow
import br.com.welletia.domain.entities.participation.RankingRow
import br.com.welletia.domain.mappers.SingleMapper

/**
 * A custom mapper to transform a [DRankingRow] object to a [RankingRow].
 */
class RankingRowMapper() : SingleMapper<DRankingRow, RankingRow>() {

    /**
     * An implementation of the [SingleMapper] transform operation.
     *
     * @param value A [DRankingRow] to be converted.
     *
     * @return A transformed [RankingRow].
     */
    override fun transform(value: DRankingRow): RankingRow {
        // All three fields are copied unchanged. isRanked comes from the source and is not derived
        // from category here.
        return RankingRow(
            name = value.name,
            category = value.category,
            isRanked = value.isRanked
        )
    }
}
