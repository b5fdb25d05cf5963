/*
 * Builds the UI model of an olympiad edition. It formats the registration dates into a short
 * readable period and hands exams, subscriptions, phases, videos and the country to injected
 * mappers. It also derives a subscription status from the subscription list and the registration
 * end date.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.edition.Subscription
import br.com.welletia.domain.entities.exam.Edition
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PEdition
import br.com.welletia.olympiads.ui.models.PSubscriptionStatus
import br.com.welletia.olympiads.ui.util.dateForOlympiad
import br.com.welletia.olympiads.ui.util.reformatDateString
import br.com.welletia.olympiads.ui.util.toCalendar

class PEditionMapper(
        private val examMapper: PExamMapper,
        private val subscriptionMapper: PSubscriptionMapper,
        private val phasesMapper: PPhaseMapper,
        private val videoMapper: PVideoMapper,
        private val countryMapper: PCountryMapper
) : SingleMapper<Edition, PEdition>() {

    override fun transform(value: Edition) = value.run {
        // Registration dates arrive as yyyy-MM-dd and keep only day and month, so 2020-03-05
        // becomes 05/03 and the period reads "de 05/03 a 20/04".
        val startPeriod = value.startRegistration.reformatDateString(FROM_DATE_FORMAT, TO_DATE_FORMAT)
        val endPeriod = value.endRegistration.reformatDateString(FROM_DATE_FORMAT, TO_DATE_FORMAT)
        // The country is optional; when the edition has none it stays null instead of being
        // mapped.
        PEdition(
                id = id,
                description = description,
                year = year,
                period = "de $startPeriod a $endPeriod",
                resultsDue = resultsDue,
                exams = examMapper.transform(exams),
                subscriptionStatus = mapStatus(subscriptions, endRegistration),
                subscriptions = subscriptionMapper.transform(subscriptions),
                coverUrl = coverUrl,
                phases = phasesMapper.transform(phases),
                certificateAvailable = certificateAvailable,
                videos = videoMapper.transform(videos),
                country = country?.let(countryMapper::transform))
    }

    // Confirmed when a student subscription exists; otherwise open or closed depending on the registration end date
    private fun mapStatus(subscriptions: List<Subscription>, endRegistration: String): PSubscriptionStatus =
            endRegistration
                    .toCalendar()
                    ?.run {
                        // A student subscription gives CONFIRMED before any date check. Otherwise
                        // dateForOlympiad is compared with the end date's time: with an end of
                        // 2020-04-20, an earlier value such as 2020-04-10 gives NOT_DONE, and an
                        // equal or later one gives CLOSED. If toCalendar yields null, the result
                        // is UNKNOWN even when a student subscription exists.
                        subscriptions
                                .firstOrNull { it.registrableType == SUBSCRIPTION_TYPE }
                                ?.let { PSubscriptionStatus.CONFIRMED }
                                ?: (if (dateForOlympiad < time) PSubscriptionStatus.NOT_DONE else PSubscriptionStatus.CLOSED)
                    }
                    ?: PSubscriptionStatus.UNKNOWN

    companion object {
        private const val FROM_DATE_FORMAT = "yyyy-MM-dd"
        private const val TO_DATE_FORMAT = "dd/MM"
        /**
         * registrableType must equal this text exactly, case included, for a subscription to count
         * as confirmed.
         */
        private const val SUBSCRIPTION_TYPE = "Core::Student"
    }
}
