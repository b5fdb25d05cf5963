/*
 * JSON:API resource typed "editions", holding the remote shape of an edition. Plain attributes are
 * bound through SerializedName, while exams and countries are JSON:API relationships that resolve
 * to RExam and RCountry resources. Registration and results dates stay raw strings and are not
 * parsed here.
 */
package br.com.welletia.data.sources.edition.remote.entities

import br.com.welletia.data.entities.base.BaseRemote
import br.com.welletia.data.sources.exam.remote.entities.RCoverUrl
import br.com.welletia.data.sources.exam.remote.entities.RExam
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.SerializedName

/**
 * Open, so other classes can extend it; the constructor defaults to empty strings, 0, false, empty
 * lists and an empty RCoverUrl.
 */
@Type("editions")
open class REdition(
        @SerializedName("description") val description: String = "",
        @SerializedName("year") val year: Int = 0,
        @SerializedName("start_registration") val startRegistration: String = "",
        @SerializedName("end_registration") val endRegistration: String = "",
        @SerializedName("results_due") val resultsDue: String = "",
        @SerializedName("inscriptions") val inscriptions: List<RSubscription> = emptyList(),
        @SerializedName("phases") val phases: List<RPhase> = emptyList(),
        @SerializedName("logo_url") val logoUrl: RCoverUrl = RCoverUrl(),
        @SerializedName("certificate_available") val certificateAvailable: Boolean = false,
        @SerializedName("videos") val videos: List<RVideo> = emptyList(),
        @Relationship("exams") val exams: List<RExam> = emptyList(),
        @Relationship("countries") val countries: List<RCountry> = emptyList()) : BaseRemote()
