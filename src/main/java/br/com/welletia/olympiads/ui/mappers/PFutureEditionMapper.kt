/*
 * Reduces an edition to the fields shown for an upcoming one: id, description, year and cover URL.
 * Exams, dates, subscriptions and the other fields are dropped.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.exam.Edition
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PFutureEdition

class PFutureEditionMapper : SingleMapper<Edition, PFutureEdition>() {

    override fun transform(value: Edition) = value.run {
        PFutureEdition(
            id = id,
            description = description,
            year = year,
            coverUrl = coverUrl
        )
    }

}
