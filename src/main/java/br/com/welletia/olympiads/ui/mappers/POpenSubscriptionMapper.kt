/*
 * Converts an open subscription's location into UI form, mapping state and city with their own
 * injected mappers.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.subscription.OpenSubscription
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.POpenSubscription

class POpenSubscriptionMapper(
        private val stateMapper: PStateMapper,
        private val cityMapper: PCityMapper
) : SingleMapper<OpenSubscription, POpenSubscription>() {

    /**
     * Either part may be null and is passed on as null, so a state without a city is kept as it
     * is.
     */
    override fun transform(value: OpenSubscription) = POpenSubscription(
            state = value.state?.let(stateMapper::transform),
            city = value.city?.let(cityMapper::transform)
    )

}
