package br.com.welletia.data.mappers.edition

import br.com.welletia.data.entities.edition.DSubscription
import br.com.welletia.domain.entities.edition.Subscription
import br.com.welletia.domain.mappers.SingleMapper

/**
 * A custom mapper to transform a [DSubscription] object to a [Subscription].
 */
class SubscriptionMapper() : SingleMapper<DSubscription, Subscription>() {

    /**
     * An implementation of the [SingleMapper] transform operation.
     *
     * @param value A [DSubscription] to be converted.
     *
     * @return A transformed [Subscription].
     */
    override fun transform(value: DSubscription): Subscription {
        // All four fields are copied without parsing or checks. confirmedAt and confirmationToken
        // reach the domain exactly as the source held them.
        return Subscription(
            registrableType = value.registrableType,
            confirmedAt = value.confirmedAt,
            confirmationToken = value.confirmationToken,
            category = value.category
        )
    }
}
