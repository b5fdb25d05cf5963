/*
 * Bundles a has-participation flag with a non-null list of answer sheets.
 */
package br.com.welletia.domain.entities.participation

data class ParticipationResult (
  val hasParticipation: Boolean,
  val answerSheets: List<AnswerSheet>
)
