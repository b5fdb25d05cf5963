/*
 * Immutable subscription record where only confirmedAt may be null; the other three fields are
 * required.
 */
package br.com.welletia.domain.entities.edition

data class Subscription(
    val registrableType: String,
    val confirmedAt: String?,
    val confirmationToken: String,
    val category: String
)
