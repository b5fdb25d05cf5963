/*
 * Copies a session user's additional data into the UI model field by field, converting nothing and
 * checking nothing.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.session.AdditionalData
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PAdditionalData

class PAdditionalDataMapper : SingleMapper<AdditionalData, PAdditionalData>() {

    override fun transform(value: AdditionalData): PAdditionalData {
        // The arguments are positional, so their order must match the PAdditionalData constructor
        // parameters.
        return PAdditionalData(
            value.motherName,
            value.zipcode,
            value.street,
            value.complement,
            value.number,
            value.neighborhood,
            value.ci
        )
    }

}
