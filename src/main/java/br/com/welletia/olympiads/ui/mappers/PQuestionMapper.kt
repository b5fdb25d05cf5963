/*
 * Converts a domain Question into the PQuestion model, copying its fields and handing the whole
 * option list to PQuestionOptionMapper.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.question.Question
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.question.PQuestion

class PQuestionMapper(private val questionOptionMapper: PQuestionOptionMapper) : SingleMapper<Question, PQuestion>() {

    /**
     * The style string is upper-cased before valueOf, so a style with no matching OptionStyle
     * constant throws IllegalArgumentException.
     */
    override fun transform(value: Question) = PQuestion(
        kind = value.kind,
        id = value.id,
        statementBody = value.statement,
        options = questionOptionMapper.transform(value.options),
        optionsStyle = PQuestion.OptionStyle.valueOf(value.style.toUpperCase())
    )
}
