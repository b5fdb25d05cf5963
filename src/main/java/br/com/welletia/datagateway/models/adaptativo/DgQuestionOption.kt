/*
 * One answer option of a question. Its order gives the option's position, and isCorrect marks a
 * right answer, defaulting to false.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgQuestionOption (
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("description") val description: String? = "",
    @SerializedName("is_correct") val isCorrect: Boolean? = false,
    @SerializedName("question_option_order") val order: Int? = 0
)
