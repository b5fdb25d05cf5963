/*
 * Immutable state record with id, name and uf, none of which may be null.
 */
package br.com.welletia.data.entities.subscription

data class DState(
    val id: Int,
    val name: String,
    val uf: String
)
