package br.com.welletia.data.entities.participation

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = DParticipation.TABLE_NAME)
data class DParticipation(
    @ColumnInfo(name = DParticipation.FIELD_ID) var id: Int,
    @PrimaryKey @ColumnInfo(name = DParticipation.FIELD_EXAM_ID) var examId: Int,
    @ColumnInfo(name = DParticipation.FIELD_IS_SYNC) var isSync: Boolean,
    @ColumnInfo(name = DParticipation.FIELD_TIME_LEFT) var timeLeft: Long,
    @ColumnInfo(name = DParticipation.FIELD_STARTED_AT) var startedAt: String,
    @Ignore var _answers: List<DAnswer> = emptyList()
) {
    /**
     * The no-arg constructor sets timeLeft to -1 and leaves the answers empty.
     */
    constructor() : this(0, 0, false, -1L, "")

    /**
     * Each answer is a copy stamped with this examId, so editing a returned answer never changes
     * _answers.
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
