/*
 * Holds one chapter's report as Gson decodes it, nested in DgBookReport.chapterReports, with its
 * own subject reports and the same three percentages as the book level.
 */
package br.com.welletia.datagateway.models.adaptativo

import br.com.welletia.datagateway.models.general.DgChapter
import com.google.gson.annotations.SerializedName

/**
 * Keys absent from the JSON keep their defaults, such as an empty report type.
 */
data class DgChapterReport(
    @SerializedName("chapter")
    val chapter: DgChapter? = null,

    @SerializedName("report_type")
    val reportType: String? = "",

    @SerializedName("subject_reports")
    val subjectReports: List<DgSubjectReport> = emptyList(),

    @SerializedName("progress_percentage")
    val progressPercentage: Float? = 0F,

    @SerializedName("performance_percentage")
    val performancePercentage: Float? = 0F,

    @SerializedName("global_performance_percentage")
    val globalPerformancePercentage: Float? = 0F
)
