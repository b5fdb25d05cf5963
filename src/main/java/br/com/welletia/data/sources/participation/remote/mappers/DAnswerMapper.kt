package br.com.welletia.data.sources.participation.remote.mappers

import br.com.welletia.data.entities.participation.DAnswer
import br.com.welletia.data.sources.participation.remote.entities.RAnswer
import br.com.welletia.domain.mappers.SingleMapper

class DAnswerMapper : SingleMapper<RAnswer, DAnswer>() {
    /**
     * The first argument (examId) is always 0; userAnswerTimer becomes questionTime and userAnswer
     * becomes optionId.
     */
    override fun transform(value: RAnswer): DAnswer = DAnswer(
        0,
        questionId = value.questionId,
        questionTime = value.userAnswerTimer,
        optionId = value.userAnswer
    )

}
