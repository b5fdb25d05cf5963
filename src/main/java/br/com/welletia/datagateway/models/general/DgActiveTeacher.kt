/*
 * Models an active teacher record mapped from JSON by Gson, with its unit, curriculums and a due
 * date taken from a direct value or from a list of due dates.
 */
package br.com.welletia.datagateway.models.general

import br.com.welletia.datagateway.models.spe.DgDueDate
import br.com.welletia.datagateway.models.spe.DgGradeSubject
import com.google.gson.annotations.SerializedName

data class DgActiveTeacher(
    @SerializedName("id")
    val id: Int,
    @SerializedName("unit")
    val unit: DgUnit? = null,
    @SerializedName("curriculums")
    val curriculums: List<DgGradeSubject> = listOf(),
    @SerializedName("endDate")
    private val endDate: String? = null
) {
    @SerializedName("due_dates")
    private val dueDates: List<DgDueDate> = listOf()

    // Uses the stored date if present, otherwise the first entry of due_dates
    @SerializedName("dueDate")
    private val storedDueDate: String? = endDate
    /**
     * Yields null when the stored date is null and due_dates is empty.
     */
    val dueDate: String?
        get() = storedDueDate ?: dueDates.firstOrNull()?.due
}
