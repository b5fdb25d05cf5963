/*
 * Pairs a numeric phase with its category strings; data-class equality compares both values.
 */
package br.com.welletia.data.entities.edition

data class DPhase(
    val phase: Int,
    val categories: List<String>
)
