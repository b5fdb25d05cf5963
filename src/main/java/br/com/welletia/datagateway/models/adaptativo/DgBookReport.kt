/*
 * Holds one book's report as Gson decodes it, with module counts split by status, progress and
 * performance percentages, and a nested list of chapter reports.
 */
package br.com.welletia.datagateway.models.adaptativo

import br.com.welletia.datagateway.models.general.DgBook
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves zeros,
 * nulls or an empty list for keys absent from the JSON.
 */
data class DgBookReport(
    @SerializedName("id")
    val id: Int? = 0,

    @SerializedName("book")
    val book: DgBook? = null,

    @SerializedName("subject")
    val subject: DgSubject? = null,

    @SerializedName("book_modules_count")
    val modulesCount: Int? = 0,

    @SerializedName("pending_book_modules")
    val pendingModulesCount: Int? = 0,

    @SerializedName("in_progress_book_modules")
    val inProgressModulesCount: Int? = 0,

    @SerializedName("completed_book_modules")
    val completedBookModules: Int? = 0,

    @SerializedName("progress_percentage")
    val progressPercentage: Float? = 0F,

    @SerializedName("performance_percentage")
    val performancePercentage: Float? = 0F,

    @SerializedName("global_performance_percentage")
    val globalPerformancePercentage: Float? = 0F,

    @SerializedName("chapter_reports")
    val chapterReports: List<DgChapterReport> = emptyList()
)
