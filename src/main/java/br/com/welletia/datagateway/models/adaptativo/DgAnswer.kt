/*
 * Models an answer read from JSON, with its files, chosen option, correctness and teacher
 * feedback, and with updatedAt reading through to createdAt when it is unset.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgAnswer(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("files") val files: List<DgFile> = listOf(),
        @SerializedName("statement") val statement: String? = null,
        @SerializedName("content_question_option_id") val questionOptionId: Int? = null,
        @SerializedName("is_correct") val isCorrect: Boolean? = false,
        @SerializedName("teacher_feedback") val feedback: String? = null,
        @SerializedName("reviewed_at") val reviewedAt: String? = null
) {
    /**
     * Declared in the body, so createdAt and updatedAt are left out of the generated equals,
     * hashCode, toString and copy.
     */
    @SerializedName("created_at") var createdAt: String? = null
    // Falls back to the creation date when no update date is set
    @SerializedName("updated_at") var updatedAt: String? = null
        get() = field ?: createdAt
}
