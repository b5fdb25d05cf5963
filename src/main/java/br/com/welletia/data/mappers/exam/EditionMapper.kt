/*
 * Builds a domain Edition from a DEdition by copying the scalar fields directly and handing each
 * nested part to an injected mapper: exams to ExamMapper, subscriptions to SubscriptionMapper,
 * phases to PhaseMapper, videos to VideoMapper and country to CountryMapper. The mappers arrive
 * through the constructor, so one EditionMapper can be reused for every edition.
 */
package br.com.welletia.data.mappers.exam

import br.com.welletia.data.entities.exam.DEdition
import br.com.welletia.data.mappers.edition.CountryMapper
import br.com.welletia.data.mappers.edition.PhaseMapper
import br.com.welletia.data.mappers.edition.SubscriptionMapper
import br.com.welletia.data.mappers.edition.VideoMapper
import br.com.welletia.domain.entities.exam.Edition
import br.com.welletia.domain.mappers.SingleMapper

/**
 * A custom mapper to transform a [DEdition] object to a [Edition].
 */
class EditionMapper(
    private val examMapper: ExamMapper,
    private val subscriptionMapper: SubscriptionMapper,
    private val phasesMapper: PhaseMapper,
    private val videoMapper: VideoMapper,
    private val countryMapper: CountryMapper
) : SingleMapper<DEdition, Edition>() {

    /**
     * An implementation of the [SingleMapper] transform operation.
     *
     * @param value A [DEdition] to be converted.
     *
     * @return A transformed [Edition].
     */
    override fun transform(value: DEdition): Edition {
        // Country is optional: a null DCountry gives a null country without calling CountryMapper,
        // and a present one is converted. The four collections are passed whole to their mappers'
        // transform, so how an empty list is handled is decided by SingleMapper.
        return Edition(
            id = value.id,
            description = value.description,
            year = value.year,
            startRegistration = value.startRegistration,
            endRegistration = value.endRegistration,
            resultsDue = value.resultsDue,
            exams = examMapper.transform(value.exams),
            subscriptions = subscriptionMapper.transform(value.subscriptions),
            coverUrl = value.coverUrl,
            phases = phasesMapper.transform(value.phases),
            certificateAvailable = value.certificateAvailable,
            videos = videoMapper.transform(value.videos),
            country = value.country?.let { countryMapper.transform(it) }
        )
    }
}
