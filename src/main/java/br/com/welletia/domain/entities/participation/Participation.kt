/*
 * Value record linking a participation id to an exam and its remaining time.
 */
package br.com.welletia.domain.entities.participation

data class Participation (
  val id: Int,
  val examId: Int,
  val timeLeft: Long,
  val startedAt: String 
)
