/*
 * Converts a remote exam into the data-layer DExam. It copies fields in constructor order, swaps
 * null text for empty strings and joins the relative cover path onto the configured base URL.
 */
package br.com.welletia.data.sources.exam.remote.mappers

import br.com.welletia.data.di.getBaseUrl
import br.com.welletia.data.entities.exam.DExam
import br.com.welletia.data.sources.exam.remote.entities.RCoverUrl
import br.com.welletia.data.sources.exam.remote.entities.RExam
import br.com.welletia.domain.mappers.SingleMapper

class DExamMapper : SingleMapper<RExam, DExam>() {

    /**
     * Arguments are positional, so their order must follow DExam's constructor. Retyped fields of
     * the same type would compile silently.
     */
    override fun transform(value: RExam) =
        DExam(
            value.id,
            value.startDate,
            value.endDate,
            value.description.orEmpty(),
            value.phase,
            value.kind,
            value.minimalScore,
            value.status,
            value.questionsOrder,
            value.isRankedUser,
            mapUrl(value.coverUrl),
            value.surveyUrl.orEmpty()
        )

    private fun mapUrl(coverUrl: RCoverUrl?): String {
        // Only one trailing slash is removed, so a base ending in / and a path starting with /
        // join with a single slash between them.
        val baseUrl = getBaseUrl().removeSuffix("/")
        val path = coverUrl?.url
        return baseUrl + path
    }
}
