/*
 * Records the option chosen for one question of an exam and the time spent on it, and derives a
 * local key from the exam and question ids. The companion names the answers table and its columns.
 */
package br.com.welletia.data.entities.participation

data class DAnswer(
    var examId: Int,
    var questionId: Int,
    var questionTime: Int,
    var optionId: String,
    var id: Int? = null
) {
    /**
     * The no-argument constructor gives zero ids, an empty option and a null id, so lid reads
     * "0-0".
     */
    constructor() : this(0, 0, 0, "", null)

    // Always derived from examId and questionId; the stored value is never read
    var lid: String = generateId()
        get() = generateId()

    /**
     * For example, examId 3 and questionId 7 give "3-7".
     */
    private fun generateId(): String {
        return "$examId-$questionId"
    }

    companion object {
        const val TABLE_NAME = "answers"

        /**
         * The exam id is stored under the participation_id column.
         */
        const val FIELD_EXAM_ID = "participation_id"
        const val FIELD_QUESTION_ID = "question_id"
        const val FIELD_QUESTION_TIME = "question_time"
        const val FIELD_OPTION_ID = "option_id"
        const val FIELD_ID = "id"
        const val FIELD_LID = "lid"
    }
}
