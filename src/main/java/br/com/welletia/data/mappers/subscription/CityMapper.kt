/*
 * Converts cities between the data-layer DCity and the domain City by copying id and name
 * unchanged.
 */
package br.com.welletia.data.mappers.subscription

import br.com.welletia.data.entities.subscription.DCity
import br.com.welletia.domain.entities.subscription.City
import br.com.welletia.domain.mappers.DualMapper

class CityMapper : DualMapper<DCity, City>() {

    override fun transform(value: DCity): City {
        return City(
            id = value.id,
            name = value.name
        )
    }

    /**
     * Reverse of transform, so a round trip gives back the same field values.
     */
    override fun parseBack(value: City): DCity {
        return DCity(
            id = value.id,
            name = value.name
        )
    }

}
