/*
 * Immutable address and family details, where only ci may be null and every other field is
 * required.
 */
package br.com.welletia.data.entities.session

data class DAdditionalData(

    val motherName: String,
    val zipcode: String,
    val street: String,
    val complement: String,
    val number: String,
    val neighborhood: String,
    val ci: String?,
)
