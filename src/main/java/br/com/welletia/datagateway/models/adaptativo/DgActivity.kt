/*
 * Gson-mapped model of an activity, with its dates kept as strings, nested subjects and modules,
 * progress and performance percentages, and two status strings. Each property reads the JSON key
 * named in its @SerializedName. The companion holds the known text values for status and
 * userProgressStatus.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

/**
 * Lists default to empty, while the performance fields and both statuses default to null rather
 * than zero or an empty string.
 */
data class DgActivity(

    @SerializedName("id")
    val id: Int? = 0,

    @SerializedName("title")
    val title: String? = "",

    @SerializedName("start_date")
    val startDate: String? = "",

    @SerializedName("end_date")
    val endDate: String? = "",

    @SerializedName("expiration_date")
    val expirationDate: String? = "",

    @SerializedName("duration")
    val duration: Int? = 0,

    @SerializedName("subjects")
    val subjects: List<DgSubject> = emptyList(),

    @SerializedName("description")
    val description: String? = "",

    @SerializedName("progress")
    val progressPerc: Float? = 0f,

    @SerializedName("performance")
    val performancePerc: Float? = null,

    @SerializedName("school_performance")
    val schoolPerformancePerc: Float? = null,

    @SerializedName("modules")
    val modules: List<DgModule> = emptyList(),

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("user_progress_status")
    val userProgressStatus: String? = null

) {
    /**
     * Both groups contain "unknown", so STATUS_UNKNOWN and USR_PRG_STATUS_UNKNOWN hold the same
     * text.
     */
    companion object {
        const val STATUS_OPENED = "opened"
        const val STATUS_CLOSED = "closed"
        const val STATUS_WAITING = "waiting"
        const val STATUS_UNKNOWN = "unknown"

        /**
         * Values for userProgressStatus, kept apart from the opened, closed and waiting values for
         * status.
         */
        const val USR_PRG_STATUS_UNKNOWN = "unknown"
        const val USR_PRG_STATUS_PENDING = "pending"
        const val USR_PRG_STATUS_FINISHED = "finished"
        const val USR_PRG_STATUS_IN_PROGRESS = "in_progress"
        const val USR_PRG_STATUS_TIMED_OUT = "timed_out"
        const val USR_PRG_STATUS_UNFINISHED = "unfinished"
    }
}
