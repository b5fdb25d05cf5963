package br.com.welletia.data.mappers.participation

import br.com.welletia.data.entities.participation.DAnswer
import br.com.welletia.domain.entities.participation.Answer
import br.com.welletia.domain.mappers.SingleMapper

/**
 * A custom mapper to transform a [DAnswer] object to a [Answer].
 */
class AnswerMapper() : SingleMapper<DAnswer, Answer>() {

    /**
     * An implementation of the [SingleMapper] transform operation.
     *
     * @param value A [DAnswer] to be converted.
     *
     * @return A transformed [Answer].
     */
    override fun transform(value: DAnswer): Answer {
        // All three fields are copied as-is. questionTime gets no unit conversion here and keeps
        // the source's unit.
        return Answer(
            optionId = value.optionId,
            questionId = value.questionId,
            questionTime = value.questionTime
        )
    }
}
