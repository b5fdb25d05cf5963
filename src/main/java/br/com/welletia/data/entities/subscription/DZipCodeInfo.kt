/*
 * Holds street, complement and neighborhood, each nullable, so any of them may be missing.
 */
package br.com.welletia.data.entities.subscription

data class DZipCodeInfo(
    val street: String?,
    val complement: String?,
    val neighborhood: String?
)
