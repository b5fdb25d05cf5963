/*
 * Holds one country's id, name, locale and integer address-country id, compared field by field.
 */
package br.com.welletia.data.entities.edition

data class DCountry(val id: String,
                    val name: String,
                    val locale: String,
                    val addressCountryId: Int)
