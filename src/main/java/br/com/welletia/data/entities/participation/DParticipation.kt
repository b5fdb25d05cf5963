/*
 * Holds one participation's sync flag, remaining time, start time and answers, plus the table and
 * column names used to store it.
 */
package br.com.welletia.data.entities.participation

data class DParticipation(
    var id: Int,
    var examId: Int,
    var isSync: Boolean,
    var timeLeft: Long,
    var startedAt: String,
    var _answers: List<DAnswer> = emptyList()
) {
    /**
     * The no-argument constructor sets timeLeft to -1 and leaves the answer list empty.
     */
    constructor() : this(0, 0, false, -1L, "")

    /**
     * Returns copies stamped with this examId: with examId 5, a stored answer with examId 0 comes
     * back with 5, and _answers itself is unchanged.
     */
    val answers: List<DAnswer>
        get() = _answers.map { it.copy(examId = examId) }

    companion object {
        const val TABLE_NAME = "participations"

        const val FIELD_ID = "id"
        const val FIELD_EXAM_ID = "exam_id"
        const val FIELD_IS_SYNC = "is_sync"
        const val FIELD_TIME_LEFT = "time_left"
        const val FIELD_STARTED_AT = "started_at"
    }
}
