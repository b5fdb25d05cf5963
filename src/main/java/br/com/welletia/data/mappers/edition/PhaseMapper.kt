package br.com.welletia.data.mappers.edition

import br.com.welletia.data.entities.edition.DPhase
import br.com.welletia.domain.entities.edition.Phase
import br.com.welletia.domain.mappers.SingleMapper

/**
 * A custom mapper to transform a [DPhase] object to a [Phase].
 */
class PhaseMapper() : SingleMapper<DPhase, Phase>() {

    /**
     * An implementation of the [SingleMapper] transform operation.
     *
     * @param value A [DPhase] to be converted.
     *
     * @return A transformed [Phase].
     */
    override fun transform(value: DPhase): Phase {
        // The categories list passes through as-is, without any per-item mapping.
        return Phase(
            phase = value.phase,
            categories = value.categories
        )
    }
}
