/*
 * Pairs whether a participation exists, true by default, with its per-question answer sheets.
 */
package br.com.welletia.data.entities.participation

data class DParticipationResult(
    val hasParticipation: Boolean = true,
    val answerSheets: List<DAnswerSheet>
)
