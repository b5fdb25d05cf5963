/*
 * Copies a remote inscription's registrable type, confirmation time, confirmation token and
 * category into a data-layer subscription, in that order and without conversion.
 */
package br.com.welletia.data.sources.edition.remote.mappers

import br.com.welletia.data.entities.edition.DSubscription
import br.com.welletia.data.sources.edition.remote.entities.RSubscription
import br.com.welletia.domain.mappers.SingleMapper

class DSubscriptionMapper : SingleMapper<RSubscription, DSubscription>() {
    override fun transform(value: RSubscription): DSubscription {
        return DSubscription(
            value.registrableType,
            value.confirmedAt,
            value.confirmationToken,
            value.category
        )
    }
}
