/*
 * Converts schools between the data-layer DSchool and the domain School, copying id, name and
 * inepCode unchanged in both directions, so the code passes through exactly as stored.
 */
package br.com.welletia.data.mappers.subscription

import br.com.welletia.data.entities.subscription.DSchool
import br.com.welletia.domain.entities.subscription.School
import br.com.welletia.domain.mappers.DualMapper

class SchoolMapper : DualMapper<DSchool, School>() {

    override fun transform(value: DSchool): School {
        return School(
            id = value.id,
            name = value.name,
            inepCode = value.inepCode
        )
    }

    override fun parseBack(value: School): DSchool {
        return DSchool(
            id = value.id,
            name = value.name,
            inepCode = value.inepCode
        )
    }

}
