/*
 * Immutable value pairing one option's id with its description text.
 */
package br.com.welletia.data.entities.question

data class DOption(
    val id: String,
    val description: String
)
