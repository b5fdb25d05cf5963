/*
 * Holds an optional state and city, either of which may be null.
 */
package br.com.welletia.domain.entities.subscription

data class OpenSubscription(
        val state: State?,
        val city: City?
)
