/*
 * Data-layer segment with an id and name; equality compares both.
 */
package br.com.welletia.data.entities.subscription

data class DSegment(
    val id: Int,
    val name: String
)
