/*
 * Immutable exam record with no nullable field, where dates, kind and status are plain strings.
 */
package br.com.welletia.domain.entities.exam

data class Exam(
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
