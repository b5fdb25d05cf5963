package br.com.welletia.data.mappers.question

import br.com.welletia.data.entities.question.DOption
import br.com.welletia.domain.entities.question.Question
import br.com.welletia.domain.mappers.SingleMapper

/**
 * Converts only toward the domain; order and questionId are not read from the source, so every
 * option starts at zero for both.
 */
class OptionMapper : SingleMapper<DOption, Question.Option>() {
    override fun transform(value: DOption): Question.Option {
        // Only id and description come from the stored option.
        return Question.Option(
            id = value.id,
            order = 0,
            body = value.description,
            questionId = 0
        )
    }

}
