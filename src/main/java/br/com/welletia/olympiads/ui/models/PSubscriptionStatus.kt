/*
 * Subscription statuses mapped to display string resources; UNKNOWN holds 0 instead of a resource
 * id.
 */
package br.com.welletia.olympiads.ui.models

import br.com.welletia.olympiads.R

enum class PSubscriptionStatus(val nameResId: Int) {
    CONFIRMED(R.string.edition_subscription_confirmed),
    NOT_DONE(R.string.edition_subscription_not_done),
    CLOSED(R.string.edition_subscription_closed),
    UNKNOWN(0)
}
