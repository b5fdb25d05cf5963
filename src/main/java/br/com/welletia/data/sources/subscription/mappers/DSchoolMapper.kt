/*
 * Converts a gateway school into a data-layer school, defaulting a null id to 0 and a null name to
 * an empty string, while passing inepCode through unchanged.
 */
package br.com.welletia.data.sources.subscription.mappers

import br.com.welletia.data.entities.subscription.DSchool
import br.com.welletia.datagateway.models.general.DgSchool
import br.com.welletia.domain.mappers.SingleMapper

class DSchoolMapper : SingleMapper<DgSchool, DSchool>() {
    override fun transform(value: DgSchool) =
        DSchool(
            id = value.id ?: 0,
            name = value.name ?: "",
            inepCode = value.inepCode
        )
}
