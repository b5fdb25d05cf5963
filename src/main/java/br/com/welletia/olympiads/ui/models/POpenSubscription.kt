/*
 * Pairs an optional state and city; either may be null independently.
 */
package br.com.welletia.olympiads.ui.models

data class POpenSubscription(
        val state: PState?,
        val city: PCity?
)
