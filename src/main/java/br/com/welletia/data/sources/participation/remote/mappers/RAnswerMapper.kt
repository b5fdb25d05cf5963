package br.com.welletia.data.sources.participation.remote.mappers

import br.com.welletia.data.entities.participation.DAnswer
import br.com.welletia.data.sources.participation.remote.entities.RSavedAnswer
import br.com.welletia.domain.mappers.SingleMapper

class RAnswerMapper : SingleMapper<DAnswer, RSavedAnswer>() {
    /**
     * Domain to request body; questionTime is dropped because RSavedAnswer has no timer field.
     */
    override fun transform(value: DAnswer): RSavedAnswer = RSavedAnswer(
        questionId = value.questionId,
        userAnswer = value.optionId
    )
}
