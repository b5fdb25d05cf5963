/*
 * Converts segments between the data-layer DSegment and the domain Segment by copying id and name
 * unchanged; RegularSubscriptionMapper uses it for its segment field in both directions.
 */
package br.com.welletia.data.mappers.subscription

import br.com.welletia.data.entities.subscription.DSegment
import br.com.welletia.domain.entities.subscription.Segment
import br.com.welletia.domain.mappers.DualMapper

class SegmentMapper : DualMapper<DSegment, Segment>() {

    override fun transform(value: DSegment): Segment {
        return Segment(
            id = value.id,
            name = value.name
        )
    }

    override fun parseBack(value: Segment): DSegment {
        return DSegment(
            id = value.id,
            name = value.name
        )
    }

}
