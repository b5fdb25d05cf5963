package br.com.welletia.data.mappers.edition

import br.com.welletia.data.entities.edition.DCountry
import br.com.welletia.domain.entities.edition.Country
import br.com.welletia.domain.mappers.SingleMapper

/**
 * A custom mapper to transform a [DCountry] object to a [Country].
 */
class CountryMapper() : SingleMapper<DCountry, Country>() {

    /**
     * An implementation of the [SingleMapper] transform operation.
     *
     * @param value A [DCountry] to be converted.
     *
     * @return A transformed [Country].
     */
    override fun transform(value: DCountry): Country {
        // Each property is copied unchanged. A new Country property has to be wired in here as
        // well, or this mapper will not carry it over.
        return Country(
            id = value.id,
            name = value.name,
            locale = value.locale,
            addressCountryId = value.addressCountryId
        )
    }
}
