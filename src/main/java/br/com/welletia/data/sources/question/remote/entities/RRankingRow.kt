/*
 * JSON:API resource of type ratings describing one ranking row: a participant label, a category
 * and a ranked flag.
 */
package br.com.welletia.data.sources.question.remote.entities

import br.com.welletia.data.entities.base.BaseRemote

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@Type("ratings")
open class RRankingRow(
        @JsonProperty("participant") val participant: String = "",
        @JsonProperty("category") val category: String = "",
        @JsonProperty("is_ranked") val isRanked: Boolean = false
) : BaseRemote()
