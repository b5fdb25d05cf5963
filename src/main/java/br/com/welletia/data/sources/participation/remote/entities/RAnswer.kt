/*
 * Holds one answer read from a remote participation: question id, chosen answer text and a timer,
 * each under a snake-case JSON key.
 */
package br.com.welletia.data.sources.participation.remote.entities

import com.google.gson.annotations.SerializedName

data class RAnswer(
    @SerializedName("question_id")
    val questionId: Int = 0,
    @SerializedName("user_answer")
    val userAnswer: String = "",
    @SerializedName("user_answer_timer")
    val userAnswerTimer: Int = 0,
)
