/*
 * Holds one question's grading status, comments, the user's chosen option and the correct option
 * ids.
 */
package br.com.welletia.data.entities.participation

data class DAnswerSheet(
    val status: String,
    val questionId: Int,
    val comments: String?,
    val userSelectedOptionId: String?,
    val correctOptionIds: List<String>?
)
