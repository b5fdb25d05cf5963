/*
 * Converts zip code lookup data toward the domain only, turning each missing street, complement or
 * neighborhood into an empty string.
 */
package br.com.welletia.data.mappers.subscription

import br.com.welletia.data.entities.subscription.DZipCodeInfo
import br.com.welletia.domain.entities.subscription.ZipCodeInfo
import br.com.welletia.domain.mappers.SingleMapper

class ZipCodeInfoMapper : SingleMapper<DZipCodeInfo, ZipCodeInfo>() {

    /**
     * A source with all three fields null yields three empty strings, not an error.
     */
    override fun transform(value: DZipCodeInfo): ZipCodeInfo {
        return ZipCodeInfo(
            street = value.street ?: "",
            complement = value.complement ?: "",
            neighborhood = value.neighborhood ?: ""
        )
    }

}
