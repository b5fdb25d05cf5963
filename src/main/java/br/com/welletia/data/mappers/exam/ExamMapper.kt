package br.com.welletia.data.mappers.exam

import br.com.welletia.data.entities.exam.DExam
import br.com.welletia.domain.entities.exam.Exam
import br.com.welletia.domain.mappers.SingleMapper

/**
 * A custom mapper to transform a [DExam] object to a [Exam].
 */
class ExamMapper() : SingleMapper<DExam, Exam>() {

    /**
     * An implementation of the [SingleMapper] transform operation.
     *
     * @param value A [DExam] to be converted.
     *
     * @return A transformed [Exam].
     */
    override fun transform(value: DExam): Exam {
        // Every field is copied unchanged. minimalScore, status and questionIds are not validated
        // or converted here, so their range and format are whatever the source supplied.
        return Exam(
            id = value.id,
            description = value.description,
            startDate = value.startDate,
            endDate = value.endDate,
            phase = value.phase,
            kind = value.kind,
            minimalScore = value.minimalScore,
            status = value.status,
            questionIds = value.questionIds,
            isRankedUser = value.isRankedUser,
            coverUrl = value.coverUrl,
            surveyUrl = value.surveyUrl
        )
    }
}
