/*
 * Holds one exam's schedule, description, phase, minimal score, status, question ids, cover and
 * survey URLs as read-only values.
 */
package br.com.welletia.data.entities.exam

data class DExam(
    val id: String,
    val startDate: String,
    val endDate: String,
    val description: String,
    val phase: Int,
    val kind: String,
    val minimalScore: Int,
    val status: String,
    val questionIds: List<Int>,
    val isRankedUser: Boolean,
    val coverUrl: String,
    val surveyUrl: String
)
