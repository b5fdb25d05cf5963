/*
 * Immutable question holding a statement, its ordered DOption list and integer weight metadata.
 */
package br.com.welletia.data.entities.question

data class DQuestion(
    val id: String,
    val statement: String,
    val options: List<DOption>,
    val style: String,
    val kind: String,
    val weight: Int,
    val educationSubjectId: Int
)
