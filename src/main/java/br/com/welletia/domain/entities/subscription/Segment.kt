/*
 * Domain segment with an id and name; equal when both match.
 */
package br.com.welletia.domain.entities.subscription

data class Segment(
        val id: Int,
        val name: String
)
