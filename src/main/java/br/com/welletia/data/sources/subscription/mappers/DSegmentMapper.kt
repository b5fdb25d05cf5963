/*
 * Converts a gateway segment into a data-layer segment, passing the id through as is and taking
 * the name from its title, which defaults to an empty string.
 */
package br.com.welletia.data.sources.subscription.mappers

import br.com.welletia.data.entities.subscription.DSegment
import br.com.welletia.datagateway.models.spe.DgSegment
import br.com.welletia.domain.mappers.SingleMapper

class DSegmentMapper : SingleMapper<DgSegment, DSegment>() {
    override fun transform(value: DgSegment) =
        DSegment(
            id = value.id,
            name = value.title ?: ""
        )
}
