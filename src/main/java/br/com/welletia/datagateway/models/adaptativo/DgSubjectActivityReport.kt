/*
 * Per-activity report read by Gson that pairs a module and an activity with right, wrong, total
 * and pending item counts and averaged progress and performance figures.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so instances compare by identity; task reads the JSON
 * key "activity".
 */
class DgSubjectActivityReport(
    @SerializedName("module") val module: DgModule? = null,
    @SerializedName("activity") val task: DgActivity? = null,
    @SerializedName("right_answers_count") val correctAnswersCount: Int? = 0,
    @SerializedName("wrong_answers_count") val wrongAnswersCount: Int? = 0,
    @SerializedName("items_count") val itemsCount: Int? = 0,
    @SerializedName("pending_items_count") val pendingItemsCount: Int? = 0,
    @SerializedName("average_progress") val averageProgress: Float? = 0f,
    @SerializedName("average_user_performance") val averageUserPerformance: Float? = 0f,
    @SerializedName("average_school_performance") val averageSchoolPerformance: Float? = 0f
)
