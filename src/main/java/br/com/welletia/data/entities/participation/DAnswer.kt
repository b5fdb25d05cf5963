package br.com.welletia.data.entities.participation

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = DAnswer.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = DParticipation::class,
        parentColumns = [DParticipation.FIELD_EXAM_ID],
        childColumns = [DAnswer.FIELD_EXAM_ID],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(DAnswer.FIELD_EXAM_ID)]
)
data class DAnswer(
    @ColumnInfo(name = DAnswer.FIELD_EXAM_ID) var examId: Int,
    @ColumnInfo(name = DAnswer.FIELD_QUESTION_ID) var questionId: Int,
    @ColumnInfo(name = DAnswer.FIELD_QUESTION_TIME) var questionTime: Int,
    @ColumnInfo(name = DAnswer.FIELD_OPTION_ID) var optionId: String,
    @ColumnInfo(name = DAnswer.FIELD_ID) var id: Int? = null
) {
    /**
     * The no-arg constructor zeroes both ids, leaves optionId empty and id null.
     */
    constructor() : this(0, 0, 0, "", null)

    // Always derived from examId and questionId; the stored value is never read
    @PrimaryKey
    @ColumnInfo(name = FIELD_LID)
    var lid: String = generateId()
        get() = generateId()

    /**
     * For examId 3 and questionId 7 this gives "3-7".
     */
    private fun generateId(): String {
        return "$examId-$questionId"
    }

    companion object {
        const val TABLE_NAME = "answers"

        /**
         * The examId property is stored under the participation_id column.
         */
        const val FIELD_EXAM_ID = "participation_id"
        const val FIELD_QUESTION_ID = "question_id"
        const val FIELD_QUESTION_TIME = "question_time"
        const val FIELD_OPTION_ID = "option_id"
        const val FIELD_ID = "id"
        const val FIELD_LID = "lid"
    }
}
