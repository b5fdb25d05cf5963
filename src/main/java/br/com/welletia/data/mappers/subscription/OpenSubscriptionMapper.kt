/*
 * Converts an open subscription between data and domain form by handing its optional state and
 * city to StateMapper and CityMapper. Each direction checks the two fields independently, so
 * either may be absent without affecting the other.
 */
package br.com.welletia.data.mappers.subscription

import br.com.welletia.data.entities.subscription.DCity
import br.com.welletia.data.entities.subscription.DOpenSubscription
import br.com.welletia.data.entities.subscription.DState
import br.com.welletia.domain.entities.subscription.City
import br.com.welletia.domain.entities.subscription.OpenSubscription
import br.com.welletia.domain.entities.subscription.State
import br.com.welletia.domain.mappers.DualMapper

class OpenSubscriptionMapper(
    private val stateMapper: StateMapper,
    private val cityMapper: CityMapper,
) : DualMapper<DOpenSubscription, OpenSubscription>() {

    /**
     * A null state or city stays null instead of reaching the nested mapper, whose transform
     * accepts only a non-null value.
     */
    override fun transform(value: DOpenSubscription): OpenSubscription {
        return OpenSubscription(
            state = if (value.state != null) stateMapper.transform(value.state) else null,
            city = if (value.city != null) cityMapper.transform(value.city) else null,
        )
    }

    override fun parseBack(value: OpenSubscription): DOpenSubscription {
        return DOpenSubscription(
            state = if (value.state != null) stateMapper.parseBack(value.state) else null,
            city = if (value.city != null) cityMapper.parseBack(value.city) else null,
        )
    }

}
