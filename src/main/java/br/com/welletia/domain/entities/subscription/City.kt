/*
 * Domain city with an id and name; equal when both match.
 */
package br.com.welletia.domain.entities.subscription

data class City(
        val id: Int,
        val name: String
)
