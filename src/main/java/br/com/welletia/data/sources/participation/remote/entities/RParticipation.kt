/*
 * Describes a remote JSON:API resource of type "participations", with its answers, score, start
 * time and time left; its id comes from BaseRemote. Only timeLeft is nullable, so an absent value
 * stays null.
 */
package br.com.welletia.data.sources.participation.remote.entities

import br.com.welletia.data.entities.base.BaseRemote
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.SerializedName

@Type("participations")
open class RParticipation(
    @SerializedName("answers") val answers: List<RAnswer> = emptyList(),
    @SerializedName("score") val score: Int = 0,
    @SerializedName("started_at") val startedAt: String = "",
    @SerializedName("time_left") val timeLeft: Long? = null
): BaseRemote()
