/*
 * JSON:API resource of type questions, the primary data that QuestionApi returns and
 * QuestionRemoteSource passes to DQuestionMapper.
 */
package br.com.welletia.data.sources.question.remote.entities

import br.com.welletia.data.entities.base.BaseRemote

import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.SerializedName

@Type("questions")
open class RQuestion(
        @SerializedName("statement") val statement: String = "",
        @SerializedName("alternatives") val alternatives: List<ROption> = emptyList(),
        @SerializedName("style") val style: String = "",
        @SerializedName("kind") val kind: String = "",
        @SerializedName("weight") val weight: Int = 0,
        @SerializedName("education_subject_id") val educationSubjectId: Int = 0
) : BaseRemote()
