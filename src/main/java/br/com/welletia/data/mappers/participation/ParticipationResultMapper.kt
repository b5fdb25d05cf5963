package br.com.welletia.data.mappers.participation

import br.com.welletia.data.entities.participation.DParticipationResult
import br.com.welletia.domain.entities.participation.ParticipationResult
import br.com.welletia.domain.mappers.SingleMapper

/**
 * A custom mapper to transform a [DParticipationResult] object to a [ParticipationResult].
 */
class ParticipationResultMapper(
    private val answerSheetMapper: AnswerSheetMapper
) : SingleMapper<DParticipationResult, ParticipationResult>() {

    /**
     * An implementation of the [SingleMapper] transform operation.
     *
     * @param value A [DParticipationResult] to be converted.
     *
     * @return A transformed [ParticipationResult].
     */
    override fun transform(value: DParticipationResult): ParticipationResult {
        // answerSheets goes through the injected AnswerSheetMapper.
        // hasParticipation is copied as-is, regardless of whether the list is empty.
        return ParticipationResult(
            hasParticipation = value.hasParticipation,
            answerSheets = answerSheetMapper.transform(value.answerSheets)
        )
    }
}
