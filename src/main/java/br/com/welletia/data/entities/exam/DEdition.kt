package br.com.welletia.data.entities.exam

import br.com.welletia.data.entities.edition.DCountry
import br.com.welletia.data.entities.edition.DPhase
import br.com.welletia.data.entities.edition.DSubscription
import br.com.welletia.data.entities.edition.DVideo

/**
 * Represents an edition.
 *
 * This data class contains information about the edition, including its ID, description,
 * registration dates, exams, subscriptions, and its cover URL.
 *
 * @property id The unique identifier for the edition.
 * @property description A brief description of the edition.
 * @property year The year of the edition.
 * @property startRegistration The start date of the registration period.
 * @property endRegistration The end date of the registration period.
 * @property resultsDue The date when the results are due.
 * @property exams A list of exams associated with the edition.
 * @property subscriptions A list of subscriptions associated with the edition.
 * @property coverUrl A URL to the cover image of the edition.
 * @property phases A list of phases associated with the edition.
 * @property certificateAvailable A boolean indicating whether a certificate is available for the edition.
 * @property videos A list of videos associated with the edition.
 * @property country The country associated with the edition, represented by a [DCountry] object; may be null.
 */
data class DEdition(
    val id: String,
    val description: String,
    val year: Int,
    val startRegistration: String,
    val endRegistration: String,
    val resultsDue: String,
    val exams: List<DExam>,
    val subscriptions: List<DSubscription>,
    val coverUrl: String,
    val phases: List<DPhase>,
    val certificateAvailable: Boolean,
    val videos: List<DVideo>,
    val country: DCountry?
)
