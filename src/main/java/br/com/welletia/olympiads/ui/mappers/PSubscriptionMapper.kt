/*
 * Builds a PSubscription from a domain Subscription, passing registrableType, confirmedAt and
 * confirmationToken through and turning the raw category string into a PSubscriptionCategory.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.edition.Subscription
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PSubscription
import br.com.welletia.olympiads.ui.models.PSubscriptionCategory

class PSubscriptionMapper : SingleMapper<Subscription, PSubscription>() {

    override fun transform(value: Subscription) = PSubscription(
        registrableType = value.registrableType,
        confirmedAt = value.confirmedAt,
        confirmationToken = value.confirmationToken,
        category = mapCategory(value.category)
    )

    /**
     * Matching is exact and case-sensitive: "opened" gives ABERTA, "regular" gives REGULAR, and
     * null or any other text such as "Opened" gives UNKNOWN.
     */
    private fun mapCategory(category: String?) = when(category) {
        "opened" -> PSubscriptionCategory.ABERTA
        "regular" -> PSubscriptionCategory.REGULAR

        else -> PSubscriptionCategory.UNKNOWN
    }
}
