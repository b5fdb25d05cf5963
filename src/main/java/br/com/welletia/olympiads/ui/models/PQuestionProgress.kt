/*
 * Holds one question's position, id and status for the exam progress list, and reports
 * ExamProgressBinder.type as its Listable type.
 */
package br.com.welletia.olympiads.ui.models

import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.exam.progress.ExamProgressBinder

data class PQuestionProgress(val index: Int, val questionId: Int, val status: Status) : Listable {
    override val type: Int = ExamProgressBinder.type

    enum class Status {
        SELECTED, PENDING, CORRECT, WRONG, GAVE_UP, OPENED, CANCELLED
    }
}
