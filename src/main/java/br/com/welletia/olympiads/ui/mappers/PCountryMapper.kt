/*
 * Maps a country both ways between its domain and UI models, copying id, name, locale and address
 * country id in the same order in each direction.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.edition.Country
import br.com.welletia.domain.mappers.DualMapper
import br.com.welletia.olympiads.ui.models.PCountry

class PCountryMapper : DualMapper<Country, PCountry>() {

    override fun transform(value: Country) =
            PCountry(value.id, value.name, value.locale, value.addressCountryId)

    override fun parseBack(value: PCountry) =
            Country(value.id, value.name, value.locale, value.addressCountryId)

}
