/*
 * Gson model of overall subject results: the subject plus its progress, the user's performance and
 * a global performance percentage, each a nullable Float.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgSubjectReport(
    @SerializedName("subject") val subject: DgSubject? = null,
    @SerializedName("progress_percentage") val progressPercentage: Float? = 0f,
    @SerializedName("performance_percentage") val performancePercentage: Float? = 0f,
    @SerializedName("global_performance_percentage") val globalPerformancePercentage: Float? = 0f
)
