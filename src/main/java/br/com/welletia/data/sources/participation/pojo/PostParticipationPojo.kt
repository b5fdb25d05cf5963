/*
 * Gson body for createParticipation that puts the answers under data.attributes and links the exam
 * as a JSON:API relationship; for examId 7 it serializes to
 * {"data":{"type":"participations","attributes":{"answers":[...]},"relationships":{"exam":{"data":{"id":7,"type":"exams"}}}}}.
 */
package br.com.welletia.data.sources.participation.pojo

import br.com.welletia.data.sources.participation.remote.entities.RSavedAnswer

import com.google.gson.annotations.SerializedName

class PostParticipationPojo(answers : List<RSavedAnswer>, examId : Int) {
    @SerializedName("data")
    val data = Data(
        attributes = Attributes(answers),
        relationships = Relationships(Exam(ExamData(examId)))
    )

    class Data(
        @SerializedName("type")
        val type: String = "participations",
        @SerializedName("attributes")
        val attributes: Attributes,
        @SerializedName("relationships")
        val relationships: Relationships
    )

    class Attributes(
        @SerializedName("answers")
        val answers : List<RSavedAnswer>
    )

    class Relationships(
        @SerializedName("exam")
        val exam: Exam
    )

    class Exam(
        @SerializedName("data")
        val data: ExamData
    )

    /**
     * examId is written under the key id, and type defaults to exams, so callers pass only the
     * number.
     */
    class ExamData(
        @SerializedName("id")
        val examId: Int,
        @SerializedName("type")
        val type: String = "exams"
    )
}
