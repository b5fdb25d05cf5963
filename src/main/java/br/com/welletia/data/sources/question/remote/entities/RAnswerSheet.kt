/*
 * Gson model of one answer-sheet entry with a status, an optional comment, the question id, an
 * optional free-text answer and an optional list of multiple-choice values.
 */
package br.com.welletia.data.sources.question.remote.entities

import com.google.gson.annotations.SerializedName

data class RAnswerSheet(
        @SerializedName("status") val status: String = "",
        @SerializedName("comment") val comment: String? = null,
        @SerializedName("question_id") val questionId: Int = 0,
        @SerializedName("user_answer") val userAnswer: String? = null,
        @SerializedName("multiple_choice") val multipleChoice: List<String>? = null
)
