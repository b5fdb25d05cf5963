/*
 * Converts a gateway city into a data-layer city, replacing a null id with 0 and a null name with
 * an empty string.
 */
package br.com.welletia.data.sources.subscription.mappers

import br.com.welletia.data.entities.subscription.DCity
import br.com.welletia.datagateway.models.general.DgCity
import br.com.welletia.domain.mappers.SingleMapper

class DCityMapper : SingleMapper<DgCity, DCity>() {
    override fun transform(value: DgCity) =
        DCity(
            id = value.id ?: 0,
            name = value.name ?: ""
        )
}
