/*
 * Copies a phase's phase value and its categories into the UI model, passing the categories along
 * without converting them.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.edition.Phase
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PPhase

class PPhaseMapper : SingleMapper<Phase, PPhase>() {

    override fun transform(value: Phase) = PPhase(phase = value.phase, categories = value.categories)

}
