package br.com.welletia.domain.entities.participation

/**
 * Represents a single answer recorded from the form.
 * 
 * @param optionId  The ID of the option that has been marked as the answer.
 * @param questionId  The ID of the answered question.
 * @param questionTime  The time the user took to answer this question.
 */
data class Answer (
  val optionId: String,
  val questionId: Int,
  val questionTime: Int
)
