/*
 * Copies a remote phase's phase value and its categories, unchanged, into a data-layer phase.
 */
package br.com.welletia.data.sources.edition.remote.mappers

import br.com.welletia.data.entities.edition.DPhase
import br.com.welletia.data.sources.edition.remote.entities.RPhase
import br.com.welletia.domain.mappers.SingleMapper

class DPhaseMapper : SingleMapper<RPhase, DPhase>() {
    override fun transform(value: RPhase): DPhase {
        return DPhase(value.phase, value.categories)
    }
}
