/*
 * Turns a participation result into UI form. It keeps the participation flag and passes the answer
 * sheet list to the injected PAnswerSheetMapper, which also converts each sheet's status text into
 * an enum.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.participation.ParticipationResult
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PParticipationResult

class PParticipationResultMapper(
        private val answerSheetMapper: PAnswerSheetMapper
) : SingleMapper<ParticipationResult, PParticipationResult>() {

    override fun transform(value: ParticipationResult) = PParticipationResult(
            hasParticipation = value.hasParticipation,
            answerSheets = answerSheetMapper.transform(value.answerSheets))

}
