/*
 * Turns a participation answer into its UI form, carrying option id, question id and question time
 * across unchanged.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.participation.Answer
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PAnswer

class PAnswerMapper : SingleMapper<Answer, PAnswer>() {

    override fun transform(value: Answer) = PAnswer(value.optionId, value.questionId, value.questionTime)

}
