/*
 * Per-module report read by Gson that carries the same counts and averages as the activity report
 * but has no activity field.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable, so a JSON null replaces its zero default and readers must handle null.
 */
class DgSubjectModuleReport(
    @SerializedName("module") val module: DgModule? = null,
    @SerializedName("right_answers_count") val correctAnswersCount: Int? = 0,
    @SerializedName("wrong_answers_count") val wrongAnswersCount: Int? = 0,
    @SerializedName("items_count") val itemsCount: Int? = 0,
    @SerializedName("pending_items_count") val pendingItemsCount: Int? = 0,
    @SerializedName("average_progress") val averageProgress: Float? = 0f,
    @SerializedName("average_user_performance") val averageUserPerformance: Float? = 0f,
    @SerializedName("average_school_performance") val averageSchoolPerformance: Float? = 0f
)
