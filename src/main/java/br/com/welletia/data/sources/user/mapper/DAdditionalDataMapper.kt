/*
 * Converts a data-layer DAdditionalData into the domain AdditionalData by copying each of its
 * seven fields unchanged.
 */
package br.com.welletia.data.sources.user.mapper

import br.com.welletia.data.entities.session.DAdditionalData
import br.com.welletia.domain.entities.session.AdditionalData
import br.com.welletia.domain.mappers.SingleMapper

/**
 * DAdditionalDataMapper mapping class
 */
class DAdditionalDataMapper : SingleMapper<DAdditionalData, AdditionalData>() {

    override fun transform(value: DAdditionalData) = value.run {
        // The arguments are positional, so their order must match the AdditionalData constructor's
        // parameter order.
        AdditionalData(motherName, zipcode, street, complement,
            number, neighborhood, ci)
    }
}
