/*
 * Converts a remote additional-data record into the session-level DAdditionalData by copying all
 * seven fields one-to-one, with ci passed through even when null.
 */
package br.com.welletia.data.sources.user.remote.mappers

import br.com.welletia.data.entities.session.DAdditionalData
import br.com.welletia.data.sources.user.remote.entities.RAdditionalData
import br.com.welletia.domain.mappers.SingleMapper

class RAdditionalDataMapper : SingleMapper<RAdditionalData, DAdditionalData>() {
    /**
     * No field is trimmed or checked, so empty strings in the remote record reach the session
     * object unchanged.
     */
    override fun transform(value: RAdditionalData): DAdditionalData =
        DAdditionalData(
            motherName = value.motherName,
            zipcode = value.zipcode,
            street = value.street,
            complement = value.complement,
            number = value.number,
            neighborhood = value.neighborhood,
            ci = value.ci
        )
}
