/*
 * Immutable edition record that groups its exams, subscriptions, phases and videos with an
 * optional country, and keeps registration and result dates as unparsed strings.
 */
package br.com.welletia.domain.entities.exam

import br.com.welletia.domain.entities.edition.Country
import br.com.welletia.domain.entities.edition.Phase
import br.com.welletia.domain.entities.edition.Subscription
import br.com.welletia.domain.entities.edition.Video

/**
 * country is the only nullable field, and copy() is shallow, so a copy shares the same list
 * instances.
 */
data class Edition(
    val id: String,
    val description: String,
    val year: Int,
    val startRegistration: String,
    val endRegistration: String,
    val resultsDue: String,
    val exams: List<Exam>,
    val subscriptions: List<Subscription>,
    val coverUrl: String,
    val phases: List<Phase>,
    val certificateAvailable: Boolean,
    val videos: List<Video>,
    val country: Country?
)
