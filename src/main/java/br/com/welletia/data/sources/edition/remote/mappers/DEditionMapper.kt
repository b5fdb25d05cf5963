/*
 * Builds a data-layer edition from a remote edition. Scalar fields are copied as they are, and
 * exams, inscriptions, phases and videos go through the injected mappers.
 */
package br.com.welletia.data.sources.edition.remote.mappers

import br.com.welletia.data.di.baseUrl
import br.com.welletia.data.entities.exam.DEdition
import br.com.welletia.data.sources.edition.remote.entities.REdition
import br.com.welletia.data.sources.exam.remote.entities.RCoverUrl
import br.com.welletia.data.sources.exam.remote.mappers.DExamMapper
import br.com.welletia.domain.mappers.SingleMapper

class DEditionMapper(
    private val examMapper: DExamMapper,
    private val subscriptionMapper: DSubscriptionMapper,
    private val phasesMapper: DPhaseMapper,
    private val videoMapper: DVideoMapper,
    private val countryMapper: DCountryMapper
) : SingleMapper<REdition, DEdition>() {

    override fun transform(value: REdition): DEdition {
        // Arguments are positional, so their order must follow DEdition's parameters. Only the
        // first country is mapped, and an empty countries list leaves the country null.
        return DEdition(
            value.id,
            value.description,
            value.year,
            value.startRegistration,
            value.endRegistration,
            value.resultsDue,
            examMapper.transform(value.exams),
            subscriptionMapper.transform(value.inscriptions),
            mapUrl(value.logoUrl),
            phasesMapper.transform(value.phases),
            value.certificateAvailable,
            videoMapper.transform(value.videos),
            value.countries.firstOrNull()?.let { countryMapper.transform(it) }
        )
    }

    /**
     * One trailing slash is removed from baseUrl before the cover path is appended, so a base
     * ending in / and a path starting with / join with a single slash.
     */
    private fun mapUrl(coverUrl: RCoverUrl?): String = "${baseUrl.removeSuffix("/")}${coverUrl?.url}"
}
