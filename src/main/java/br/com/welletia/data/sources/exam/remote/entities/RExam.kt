/*
 * Holds one exam as read from a JSON:API response, mapping its snake_case attributes onto Kotlin
 * properties.
 */
package br.com.welletia.data.sources.exam.remote.entities

import br.com.welletia.data.entities.base.BaseRemote

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Registered under the JSON:API type exams, with the id inherited from BaseRemote. Defaults let
 * absent attributes parse. Only description, cover_url and survey_url can be null, and DExamMapper
 * turns each of them into a string.
 */
@Type("exams")
open class RExam(
    @JsonProperty("start_date") val startDate: String = "",
    @JsonProperty("end_date") val endDate: String = "",
    @JsonProperty("description") val description: String? = null,
    @JsonProperty("phase") val phase: Int = 0,
    @JsonProperty("kind") val kind: String = "",
    @JsonProperty("minimal_score") val minimalScore: Int = 0,
    @JsonProperty("status") val status: String = "",
    @JsonProperty("questions_order") val questionsOrder: List<Int> = listOf(),
    @JsonProperty("ranked_user") val isRankedUser: Boolean = false,
    @JsonProperty("cover_url") val coverUrl: RCoverUrl? = null,
    @JsonProperty("survey_url") val surveyUrl: String? = null) : BaseRemote()
