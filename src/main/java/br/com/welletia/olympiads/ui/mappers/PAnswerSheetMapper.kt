/*
 * Converts an answer sheet into its UI model, copying ids, comments and option ids as they are.
 * The free-text status is turned into a QuestionStatus enum value.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.participation.AnswerSheet
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PAnswerSheet

class PAnswerSheetMapper : SingleMapper<AnswerSheet, PAnswerSheet>() {

    override fun transform(value: AnswerSheet) = value.run {
        PAnswerSheet(
                status = mapQuestionStatus(status),
                questionId = questionId,
                comments = comments,
                correctOptionIds = correctOptionIds,
                userSelectedOptionId = userSelectedOptionId)
    }

    private fun mapQuestionStatus(questionStatus: String): PAnswerSheet.QuestionStatus =
            questionStatus.toUpperCase().let {
                // Matching ignores case because the text is upper-cased first, so "active" or
                // "Active" both give ACTIVE. Any text other than the two enum names falls back to
                // UNKNOWN instead of failing.
                when (it) {
                    PAnswerSheet.QuestionStatus.ACTIVE.name -> PAnswerSheet.QuestionStatus.ACTIVE
                    PAnswerSheet.QuestionStatus.CANCELLED.name -> PAnswerSheet.QuestionStatus.CANCELLED
                    else -> PAnswerSheet.QuestionStatus.UNKNOWN
                }
            }

}
