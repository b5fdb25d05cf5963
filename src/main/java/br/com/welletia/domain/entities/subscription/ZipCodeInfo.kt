/*
 * Holds non-null street, complement and neighborhood strings; equality compares all three.
 */
package br.com.welletia.domain.entities.subscription

data class ZipCodeInfo(
        val street: String,
        val complement: String,
        val neighborhood: String
)
