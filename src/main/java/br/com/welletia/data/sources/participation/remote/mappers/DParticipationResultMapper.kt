/*
 * Builds the domain result of a participation by handing its answer sheet to DAnswerSheetMapper.
 */
package br.com.welletia.data.sources.participation.remote.mappers

import br.com.welletia.data.entities.participation.DParticipationResult
import br.com.welletia.data.sources.question.remote.entities.RParticipationResult
import br.com.welletia.domain.mappers.SingleMapper

class DParticipationResultMapper(
    private val answerSheetMapper: DAnswerSheetMapper
): SingleMapper<RParticipationResult, DParticipationResult>() {
        /**
         * The answer sheet is the only remote field read, so the result carries nothing else from
         * the response.
         */
        override fun transform(value: RParticipationResult): DParticipationResult = DParticipationResult(
            answerSheets = answerSheetMapper.transform(value.answerSheet)
        )
}
