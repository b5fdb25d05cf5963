/*
 * Builds a PZipCodeInfo that holds only the street, complement and neighborhood of a ZipCodeInfo,
 * each copied as is.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.subscription.ZipCodeInfo
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PZipCodeInfo

class PZipCodeInfoMapper: SingleMapper<ZipCodeInfo, PZipCodeInfo>() {

    override fun transform(value: ZipCodeInfo): PZipCodeInfo = PZipCodeInfo(
        street = value.street,
        complement = value.complement,
        neighborhood = value.neighborhood
    )
}
