/*
 * Builds the UI model of an exam from its domain form. It copies most fields directly, turns the
 * status text into a PExamStatus value and renders the start and end timestamps as three display
 * texts: a day/month period, an opening phrase and a closing phrase.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.exam.Exam
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.util.reformatDateString

class PExamMapper : SingleMapper<Exam, PExam>() {

    override fun transform(value: Exam) = value.run {
        PExam(
            id = id.toInt(),
            description = description,
            phase = phase,
            period = mapPeriod(startDate, endDate),
            availableFrom = mapAvailableFrom(startDate),
            availableTo = mapAvailableTo(endDate),
            kind = kind,
            status = mapStatus(status),
            questionIds = questionIds,
            isRankedUser = isRankedUser,
            coverUrl = coverUrl,
            surveyUrl = surveyUrl
        )
    }

    /**
     * The status must match the lower-cased enum name exactly, such as "upcoming". Any other
     * value, including different capitalisation, is treated as IN_PROGRESS.
     */
    private fun mapStatus(status: String) = when {
        status == PExamStatus.IN_PROGRESS.name.toLowerCase() -> PExamStatus.IN_PROGRESS
        status == PExamStatus.UPCOMING.name.toLowerCase() -> PExamStatus.UPCOMING
        status == PExamStatus.EXPIRED.name.toLowerCase() -> PExamStatus.EXPIRED
        else -> PExamStatus.IN_PROGRESS
    }

    /**
     * For example, 2020-03-05T14:00:00.000-0300 to 2020-03-09T18:00:00.000-0300 gives "de 05/03 a
     * 09/03".
     */
    private fun mapPeriod(startDate: String, endDate: String): String =
        "de ${startDate.reformatDateString(FROM_DATE_FORMAT, TO_DATE_FORMAT)} a ${endDate.reformatDateString(FROM_DATE_FORMAT, TO_DATE_FORMAT)}"

    /**
     * The same start timestamp is formatted twice, time first and then the full date, giving for
     * example "das 14:00 de 05/03/2020".
     */
    private fun mapAvailableFrom(startDate: String): String =
        "das ${startDate.reformatDateString(FROM_DATE_FORMAT, TO_TIME_FORMAT)} " +
                "de ${startDate.reformatDateString(FROM_DATE_FORMAT, TO_DATE_FORMAT_COMPLETE_YEAR)}"

    /**
     * Mirrors mapAvailableFrom for the end timestamp: hour and minute followed by the date with
     * the full year.
     */
    private fun mapAvailableTo(endDate: String): String =
        "\u00e0s ${endDate.reformatDateString(FROM_DATE_FORMAT, TO_TIME_FORMAT)} " +
                "de ${endDate.reformatDateString(FROM_DATE_FORMAT, TO_DATE_FORMAT_COMPLETE_YEAR)}"

    companion object {
        /**
         * Input timestamps carry milliseconds and a numeric zone offset, such as
         * 2020-03-05T14:00:00.000-0300.
         */
        private const val FROM_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        private const val TO_DATE_FORMAT = "dd/MM"
        private const val TO_TIME_FORMAT = "HH:mm"
        private const val TO_DATE_FORMAT_COMPLETE_YEAR = "dd/MM/yyyy"
    }
}
