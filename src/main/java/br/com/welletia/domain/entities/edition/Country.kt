/*
 * Immutable country value; as a data class, equality compares all four fields.
 */
package br.com.welletia.domain.entities.edition

data class Country(
    val id: String,
    val name: String,
    val locale: String,
    val addressCountryId: Int
)
