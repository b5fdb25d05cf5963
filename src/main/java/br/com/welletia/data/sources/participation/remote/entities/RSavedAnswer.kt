/*
 * Request body for one saved answer: RAnswer's question and answer fields, without the timer.
 */
package br.com.welletia.data.sources.participation.remote.entities

import com.google.gson.annotations.SerializedName

data class RSavedAnswer(
    @SerializedName("question_id")
    val questionId: Int = 0,
    @SerializedName("user_answer")
    val userAnswer: String = "",
)
