/*
 * Maps a city both ways between its domain and UI models; each direction copies just id and name.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.subscription.City
import br.com.welletia.domain.mappers.DualMapper
import br.com.welletia.olympiads.ui.models.PCity

class PCityMapper : DualMapper<City, PCity>() {

    override fun transform(value: City) = PCity(value.id, value.name)

    override fun parseBack(value: PCity) = City(value.id, value.name)

}
