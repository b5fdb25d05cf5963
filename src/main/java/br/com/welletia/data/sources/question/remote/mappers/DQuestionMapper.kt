/*
 * Builds a data-layer question from a remote one, running the statement through fixSrcUrls and
 * handing the alternatives to the injected option mapper.
 */
package br.com.welletia.data.sources.question.remote.mappers

import br.com.welletia.data.entities.question.DQuestion
import br.com.welletia.data.sources.question.remote.entities.RQuestion
import br.com.welletia.data.utils.fixSrcUrls
import br.com.welletia.domain.mappers.SingleMapper

class DQuestionMapper(private val optionMapper: DOptionMapper) : SingleMapper<RQuestion, DQuestion>() {

    override fun transform(value: RQuestion): DQuestion {
        // The remote alternatives become the options field, while style, kind, weight and subject
        // id are copied as received.
        return DQuestion(
            id = value.id,
            statement = value.statement.fixSrcUrls(),
            options = optionMapper.transform(value.alternatives),
            style = value.style,
            kind = value.kind,
            weight = value.weight,
            educationSubjectId = value.educationSubjectId
        )
    }

}
