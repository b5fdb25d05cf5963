/*
 * Maps a JSON:API resource of type "students" onto a grade id read from "education_grade_id", with
 * 0 as the constructor default.
 */
package br.com.welletia.data.sources.subscription.remote.entities

import br.com.welletia.data.entities.base.BaseRemote

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@Type("students")
class RStudent (
    @JsonProperty("education_grade_id")
    val gradeId: Int = 0
) : BaseRemote()
