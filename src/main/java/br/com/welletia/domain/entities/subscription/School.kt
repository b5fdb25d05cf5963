/*
 * Immutable value holding a school's id, name and inepCode; equality compares all three.
 */
package br.com.welletia.domain.entities.subscription

data class School(
        val id: Int,
        val name: String,
        val inepCode: Int
)
