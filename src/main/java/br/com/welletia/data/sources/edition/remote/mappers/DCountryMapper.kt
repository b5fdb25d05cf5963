/*
 * Copies a remote country's id, name, locale and address country id into a data-layer country,
 * field for field, without conversion.
 */
package br.com.welletia.data.sources.edition.remote.mappers

import br.com.welletia.data.entities.edition.DCountry
import br.com.welletia.data.sources.edition.remote.entities.RCountry
import br.com.welletia.domain.mappers.SingleMapper

class DCountryMapper : SingleMapper<RCountry, DCountry>() {
    override fun transform(value: RCountry): DCountry {
        return DCountry(value.id, value.name, value.locale, value.addressCountryId)
    }
}
