/*
 * Gson model of a course module with its items, progress and lock state. It turns the raw
 * module_type string into an integer type code. Performance fields default to null rather than
 * zero, so a missing score can be told apart from a zero score.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgModule (
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("name") val title: String? = "",
    @SerializedName("module_type") private val type: String? = "",
    @SerializedName("module_items_count") val moduleItemsCount: Int? = 0,
    @SerializedName("content_module_items") val moduleItems: List<DgModuleItem> = emptyList(),
    @SerializedName("progress") val progressPerc: Float? = 0f,
    @SerializedName("performance") val performancePerc: Float? = null,
    @SerializedName("school_performance") val schoolPerformancePerc: Float? = null,
    @SerializedName("locked") val isLocked: Boolean? = false
){
    companion object {
        const val TYPE_UNKNOWN = 0
        const val TYPE_REGULAR = 1
        const val TYPE_EXAM = 2

        const val CORRECTION_TYPE_REGULAR = "regular"
        const val CORRECTION_TYPE_EXAM = "exam"
    }

    /**
     * Only "exam" maps to TYPE_EXAM. "regular", null or any other string, such as "quiz", maps to
     * TYPE_REGULAR.
     */
    val moduleType: Int
        get() = when(type) {
            CORRECTION_TYPE_EXAM -> {
                TYPE_EXAM
            }
            else -> {
                TYPE_REGULAR
            }
        }
}
