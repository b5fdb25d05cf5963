/*
 * Gson body for saveUserQuestionTime, carrying one question's timer inside a participations-typed
 * data object.
 */
package br.com.welletia.data.sources.participation.pojo

import com.google.gson.annotations.SerializedName

class PutQuestionTimePojo(questionId : Int, questionTime : Int) {
    @SerializedName("data")
    val data : Data = Data(attributes = Attributes(Timer(questionId, questionTime)))

    class Data(
        @SerializedName("type")
        val type: String = "participations",
        @SerializedName("attributes")
        val attributes: PutQuestionTimePojo.Attributes)

    class Attributes(
        @SerializedName("timer")
        val timer: Timer
    )

    /**
     * Values are sent as given, e.g. Timer(3, 45) becomes {"question_id":3,"user_answer_timer":45}
     * under data.attributes.timer.
     */
    class Timer(
        @SerializedName("question_id")
        val questionId: Int,
        @SerializedName("user_answer_timer")
        val questionTime: Int
    )
}
