package br.com.welletia.data.mappers.participation

import br.com.welletia.data.entities.participation.DParticipation
import br.com.welletia.domain.entities.participation.Participation
import br.com.welletia.domain.mappers.SingleMapper

/**
 * A custom mapper to transform a [DParticipation] object to a [Participation].
 */
class ParticipationMapper() : SingleMapper<DParticipation, Participation>() {

    /**
     * An implementation of the [SingleMapper] transform operation.
     *
     * @param value A [DParticipation] to be converted.
     *
     * @return A transformed [Participation].
     */
    override fun transform(value: DParticipation): Participation {
        // startedAt and timeLeft are copied unchanged. timeLeft is not recomputed against the
        // current clock and stays the value the source carried.
        return Participation(
            id = value.id,
            examId = value.examId,
            startedAt = value.startedAt,
            timeLeft = value.timeLeft
        )
    }
}
