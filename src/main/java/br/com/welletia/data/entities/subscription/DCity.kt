/*
 * Data-layer city with an id and name; equality compares both.
 */
package br.com.welletia.data.entities.subscription

data class DCity(
    val id: Int,
    val name: String
)
