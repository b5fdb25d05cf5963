/*
 * Builds a PQuestion.Option from a domain Question.Option by passing id and body positionally, so
 * the constructor's parameter order must stay id, body.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.question.Question
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.question.PQuestion

class PQuestionOptionMapper : SingleMapper<Question.Option, PQuestion.Option>() {

    override fun transform(value: Question.Option) = PQuestion.Option(
        value.id,
        value.body
    )
}
