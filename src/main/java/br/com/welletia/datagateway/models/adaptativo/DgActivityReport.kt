/*
 * Holds one subject's activity summary read from JSON through Gson, pairing activity counts with
 * average progress and performance figures.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgActivityReport(
        @SerializedName("subject") val subject: DgSubject? = null,
        @SerializedName("activities_count") val activitiesCount: Int? = 0,
        @SerializedName("pending_open_activities") val pendingActivitiesCount: Int? = 0,
        @SerializedName("average_progress") val avrgUserProgressPerc: Float? = 0f,
        @SerializedName("average_user_performance") val avrgUserPerformancePerc: Float? = 0f,
        @SerializedName("average_school_performance") val avrgSchoolPerformancePerc: Float? = null,
        @SerializedName("in_progress_open_activities") val inProgressActivitiesCount: Int? = 0
)
