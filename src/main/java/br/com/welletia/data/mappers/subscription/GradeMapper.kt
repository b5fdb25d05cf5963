/*
 * Converts grades between the data-layer DGrade and the domain Grade, copying id and name
 * unchanged each way.
 */
package br.com.welletia.data.mappers.subscription

import br.com.welletia.data.entities.subscription.DGrade
import br.com.welletia.domain.entities.subscription.Grade
import br.com.welletia.domain.mappers.DualMapper

class GradeMapper : DualMapper<DGrade, Grade>() {

    override fun transform(value: DGrade): Grade {
        return Grade(
            id = value.id,
            name = value.name
        )
    }

    /**
     * Mirrors transform field for field, so a grade's id and name survive a round trip.
     */
    override fun parseBack(value: Grade): DGrade {
        return DGrade(
            id = value.id,
            name = value.name
        )
    }

}
