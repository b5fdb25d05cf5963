/*
 * Domain grade with an id and name; equal when both match.
 */
package br.com.welletia.domain.entities.subscription

data class Grade(
        val id: Int,
        val name: String
)
