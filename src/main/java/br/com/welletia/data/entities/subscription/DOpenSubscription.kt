/*
 * Holds an optional state and city; either field may be null.
 */
package br.com.welletia.data.entities.subscription

data class DOpenSubscription(
    val state: DState?,
    val city: DCity?
)
