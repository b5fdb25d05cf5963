/*
 * JSON:API resource of type results whose answer_sheet key holds a list of RAnswerSheet entries,
 * empty by default.
 */
package br.com.welletia.data.sources.question.remote.entities

import br.com.welletia.data.entities.base.BaseRemote

import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.SerializedName

@Type("results")
open class RParticipationResult(
    @SerializedName("answer_sheet") val answerSheet: List<RAnswerSheet> = emptyList()
) : BaseRemote()
