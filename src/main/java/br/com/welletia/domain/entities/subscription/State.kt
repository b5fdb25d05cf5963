/*
 * Immutable value holding a state's id, name and uf; equality compares all three.
 */
package br.com.welletia.domain.entities.subscription

data class State(
        val id: Int,
        val name: String,
        val uf: String
)
