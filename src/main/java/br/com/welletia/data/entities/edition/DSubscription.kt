/*
 * Holds subscription details, where confirmedAt is the only field that may be null.
 */
package br.com.welletia.data.entities.edition

data class DSubscription(val registrableType: String,
                         val confirmedAt: String?,
                         val confirmationToken: String,
                         val category: String)
