/*
 * Converts a State to the PState model and back, copying id, name and uf unchanged in each
 * direction.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.subscription.State
import br.com.welletia.domain.mappers.DualMapper
import br.com.welletia.olympiads.ui.models.PState

class PStateMapper : DualMapper<State, PState>() {

    override fun transform(value: State) = PState(
        id = value.id,
        name = value.name,
        uf = value.uf
    )

    override fun parseBack(value: PState) = State(
        id = value.id,
        name = value.name,
        uf = value.uf
    )
}
