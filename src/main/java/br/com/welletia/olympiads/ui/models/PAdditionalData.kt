/*
 * Groups the mother's name and address fields, and only ci may be null.
 */
package br.com.welletia.olympiads.ui.models

data class PAdditionalData(
    val motherName: String,
    val zipcode: String,
    val street: String,
    val complement: String,
    val number: String,
    val neighborhood: String,
    val ci: String?
)
