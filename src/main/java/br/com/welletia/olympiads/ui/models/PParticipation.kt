/*
 * Records one participation in the exam given by examId, with timeLeft and startedAt.
 */
package br.com.welletia.olympiads.ui.models

data class PParticipation(
        val id: Int,
        val examId: Int,
        val timeLeft: Long,
        val startedAt: String
)
