/*
 * A question with its options, where each nested Option carries an order and repeats the
 * questionId.
 */
package br.com.welletia.domain.entities.question

class Question (
  val id: Int,
  val statement: String,
  val kind: String,
  val options: List<Option>,
  val style: String
) {
  class Option (
    val id: String,
    val order: Int,
    val body: String,
    val questionId: Int
  )
}
