/*
 * Gson body for sendAnswersForParticipation that wraps one RSavedAnswer as
 * {"data":{"type":"participations","attributes":{"answer":...}}}; the constructor builds the whole
 * tree, and type comes from its default.
 */
package br.com.welletia.data.sources.participation.pojo

import br.com.welletia.data.sources.participation.remote.entities.RSavedAnswer

import com.google.gson.annotations.SerializedName

class PostAnswerPojo(answer : RSavedAnswer) {
    @SerializedName("data")
    val data = Data(attributes = Attributes(answer))

    class Data(
        @SerializedName("type")
        val type: String = "participations",
        @SerializedName("attributes")
        val attributes: PostAnswerPojo.Attributes
    )

    class Attributes(
        @SerializedName("answer")
        val answer: RSavedAnswer
    )
}
