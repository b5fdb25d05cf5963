package br.com.welletia.data.mappers.question

import br.com.welletia.data.entities.question.DQuestion
import br.com.welletia.domain.entities.question.Question
import br.com.welletia.domain.mappers.SingleMapper

/**
 * Builds a Question, handing its options to OptionMapper.
 */
class QuestionMapper(private val optionMapper: OptionMapper) : SingleMapper<DQuestion, Question>() {

    override fun transform(value: DQuestion): Question {
        // The id goes through toInt(), so the domain id follows that conversion's rules for the
        // stored value; options arrive with zero order and questionId.
        return Question(
            id = value.id.toInt(),
            statement = value.statement,
            kind = value.kind,
            options = optionMapper.transform(value.options),
            style = value.style
        )
    }

}
