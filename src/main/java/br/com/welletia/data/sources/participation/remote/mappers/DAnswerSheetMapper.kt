/*
 * Turns a remote answer sheet into the domain answer sheet. DParticipationResultMapper uses it to
 * build a participation result's answer sheets.
 */
package br.com.welletia.data.sources.participation.remote.mappers

import br.com.welletia.data.entities.participation.DAnswerSheet
import br.com.welletia.data.sources.question.remote.entities.RAnswerSheet
import br.com.welletia.domain.mappers.SingleMapper

/**
 * Besides multipleChoice, comment becomes comments and userAnswer becomes userSelectedOptionId;
 * status and questionId keep their names.
 */
class DAnswerSheetMapper: SingleMapper<RAnswerSheet, DAnswerSheet>() {
    /**
     * Field-for-field copy; multipleChoice becomes correctOptionIds.
     */
    override fun transform(value: RAnswerSheet): DAnswerSheet = DAnswerSheet(
        status = value.status,
        questionId = value.questionId,
        comments = value.comment,
        userSelectedOptionId = value.userAnswer,
        correctOptionIds = value.multipleChoice
    )
}
