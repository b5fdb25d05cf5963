package br.com.welletia.data.mappers.participation

import br.com.welletia.data.entities.participation.DAnswerSheet
import br.com.welletia.domain.entities.participation.AnswerSheet
import br.com.welletia.domain.mappers.SingleMapper

/**
 * A custom mapper to transform a [DAnswerSheet] object to a [AnswerSheet].
 */
class AnswerSheetMapper() : SingleMapper<DAnswerSheet, AnswerSheet>() {

    /**
     * An implementation of the [SingleMapper] transform operation.
     *
     * @param value A [DAnswerSheet] to be converted.
     *
     * @return A transformed [AnswerSheet].
     */
    override fun transform(value: DAnswerSheet): AnswerSheet {
        // userSelectedOptionId is not compared with correctOptionIds here. Whether the answer was
        // right is not decided by this mapper.
        return AnswerSheet(
            status = value.status,
            questionId = value.questionId,
            comments = value.comments,
            userSelectedOptionId = value.userSelectedOptionId,
            correctOptionIds = value.correctOptionIds
        )
    }
}
