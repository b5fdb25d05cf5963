/*
 * Immutable pairing of a phase number with a list of category strings.
 */
package br.com.welletia.domain.entities.edition

data class Phase(val phase: Int, val categories: List<String>)
