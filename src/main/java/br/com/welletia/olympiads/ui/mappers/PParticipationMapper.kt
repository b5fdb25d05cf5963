/*
 * Copies a participation's id, exam id, remaining time and start moment into the UI model
 * unchanged, in constructor order.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.participation.Participation
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PParticipation

class PParticipationMapper : SingleMapper<Participation, PParticipation>() {

    override fun transform(value: Participation) = PParticipation(value.id, value.examId, value.timeLeft, value.startedAt)

}
