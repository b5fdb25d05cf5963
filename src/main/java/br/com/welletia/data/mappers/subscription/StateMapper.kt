/*
 * Converts states between the data-layer DState and the domain State, copying id, name and uf
 * unchanged each way; OpenSubscriptionMapper and RegularSubscriptionMapper both send their state
 * fields here.
 */
package br.com.welletia.data.mappers.subscription

import br.com.welletia.data.entities.subscription.DState
import br.com.welletia.domain.entities.subscription.State
import br.com.welletia.domain.mappers.DualMapper

class StateMapper : DualMapper<DState, State>() {

    override fun transform(value: DState): State {
        return State(
            id = value.id,
            name = value.name,
            uf = value.uf
        )
    }

    override fun parseBack(value: State): DState {
        return DState(
            id = value.id,
            name = value.name,
            uf = value.uf
        )
    }

}
