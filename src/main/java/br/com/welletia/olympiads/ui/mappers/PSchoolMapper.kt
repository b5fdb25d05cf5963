/*
 * Converts a School to the PSchool model and back, copying id, name and inepCode unchanged, so
 * parseBack(transform(s)) gives back the same field values.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.subscription.School
import br.com.welletia.domain.mappers.DualMapper
import br.com.welletia.olympiads.ui.models.PSchool

class PSchoolMapper: DualMapper<School, PSchool>() {

    override fun transform(value: School) = PSchool(
        id = value.id,
        name = value.name,
        inepCode = value.inepCode
    )

    override fun parseBack(value: PSchool) = School(
        id = value.id,
        name = value.name,
        inepCode = value.inepCode
    )
}
