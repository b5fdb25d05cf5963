/*
 * Ranking list row whose Listable type is RankingRowBinder.type; category may be null.
 */
package br.com.welletia.olympiads.ui.models

import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.ranking.RankingRowBinder

class PRankingRow(val name: String, val category: String?, val isRanked: Boolean) : Listable {
    override val type: Int = RankingRowBinder.type
}
