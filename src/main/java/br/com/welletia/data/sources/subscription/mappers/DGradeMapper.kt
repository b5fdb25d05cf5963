/*
 * Converts a gateway grade into a data-layer grade, taking the name from its title and defaulting
 * a null id to 0 and a null title to an empty string.
 */
package br.com.welletia.data.sources.subscription.mappers

import br.com.welletia.data.entities.subscription.DGrade
import br.com.welletia.datagateway.models.general.DgGrade
import br.com.welletia.domain.mappers.SingleMapper

class DGradeMapper : SingleMapper<DgGrade, DGrade>() {
    override fun transform(value: DgGrade) =
        DGrade(
            id = value.id ?: 0,
            name = value.title ?: ""
        )
}
