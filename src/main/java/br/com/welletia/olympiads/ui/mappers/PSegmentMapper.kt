/*
 * Converts a Segment to PSegment and back. The overrides only forward to private helpers that copy
 * id and name, so a new field must be added to both helpers.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.subscription.Segment
import br.com.welletia.domain.mappers.DualMapper
import br.com.welletia.olympiads.ui.models.PSegment

class PSegmentMapper: DualMapper<Segment, PSegment>() {

    override fun transform(value: Segment) = mapSegmentToUi(value)

    override fun parseBack(value: PSegment) = parseSegmentToRepository(value)

    private fun mapSegmentToUi(value: Segment) = PSegment(
        id = value.id,
        name = value.name
    )

    private fun parseSegmentToRepository(value: PSegment) = Segment(
        id = value.id,
        name = value.name
    )
}
