/*
 * Summarises an adaptive task read from JSON with its id, title, status, subject name and topic
 * names, each with a default value.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgAdaptivityTask(
        @SerializedName("id") val id: Int? = 0,
        @SerializedName("title") val title: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("education_subject_name") val educationSubjectName: String? = null,
        @SerializedName("content_topic_names") val contentTopicNames: List<String> = listOf()
) {
    companion object {
        /**
         * The ready status string for tasks, declared apart from the one in DgAdaptivity.
         */
        const val STATUS_READY = "ready"
    }
}
