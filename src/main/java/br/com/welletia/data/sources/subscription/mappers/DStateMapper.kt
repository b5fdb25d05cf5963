/*
 * Converts a gateway state into a data-layer state, defaulting a null id to 0 and a null name or
 * uf to an empty string.
 */
package br.com.welletia.data.sources.subscription.mappers

import br.com.welletia.data.entities.subscription.DState
import br.com.welletia.datagateway.models.general.DgState
import br.com.welletia.domain.mappers.SingleMapper

class DStateMapper : SingleMapper<DgState, DState>() {
    override fun transform(value: DgState) =
        DState(
            id = value.id ?: 0,
            name = value.name ?: "",
            uf = value.uf ?: ""
        )
}
