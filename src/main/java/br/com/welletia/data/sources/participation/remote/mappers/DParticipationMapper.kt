package br.com.welletia.data.sources.participation.remote.mappers

import br.com.welletia.data.entities.participation.DParticipation
import br.com.welletia.data.sources.participation.remote.entities.RParticipation
import br.com.welletia.domain.mappers.SingleMapper

class DParticipationMapper(
    private val answerMapper: DAnswerMapper
): SingleMapper<RParticipation, DParticipation>() {
    /**
     * A missing time_left maps to -1, e.g. null gives -1 while 300 stays 300; score is not copied.
     * The remote participation carries no exam id, so examId is 0 until the caller sets it.
     */
    override fun transform(value: RParticipation): DParticipation = DParticipation(
        id = value.id.toInt(),
        examId = 0,
        isSync = true,
        timeLeft = value.timeLeft ?: -1,
        startedAt = value.startedAt,
        _answers = answerMapper.transform(value.answers)
    )
}
