/*
 * Copies a RankingRow's name, category and isRanked flag into the PRankingRow model; it maps in
 * one direction only, with no conversion back.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.participation.RankingRow
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PRankingRow

class PRankingRowMapper : SingleMapper<RankingRow, PRankingRow>() {

    override fun transform(value: RankingRow) = PRankingRow(
        name = value.name,
        category = value.category,
        isRanked = value.isRanked
    )
}
