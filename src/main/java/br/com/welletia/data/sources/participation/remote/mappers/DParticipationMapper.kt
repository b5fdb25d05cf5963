package br.com.welletia.data.sources.participation.remote.mappers

import br.com.welletia.data.entities.participation.DParticipation
import br.com.welletia.data.sources.participation.remote.entities.RParticipation
import br.com.welletia.domain.mappers.SingleMapper

class DParticipationMapper(
    private val answerMapper: DAnswerMapper
): SingleMapper<RParticipation, DParticipation>() {
    /**
     * A missing time_left maps to -1, e.g. null gives -1 while 300 stays 300; score is not copied,
     * currentScore is always 0.
     */
    override fun transform(value: RParticipation): DParticipation = DParticipation(
        id = value.id.toInt(),
        currentScore = 0,
        isForSubscriber = true,
        timeLeft = value.timeLeft ?: -1,
        startedAt = value.startedAt,
        answers = answerMapper.transform(value.answers)
    )
}
