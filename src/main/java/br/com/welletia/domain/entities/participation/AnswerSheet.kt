/*
 * Pairs a question's nullable selected option id with its correct option ids.
 */
package br.com.welletia.domain.entities.participation

class AnswerSheet(
  val status: String,
  val questionId: Int,
  val comments: String?,
  val userSelectedOptionId: String?,
  val correctOptionIds: List<String>?
)
