/*
 * Maps a school grade both ways between its domain and UI models through two private helpers, each
 * copying just id and name.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.subscription.Grade
import br.com.welletia.domain.mappers.DualMapper
import br.com.welletia.olympiads.ui.models.PGrade

class PGradeMapper : DualMapper<Grade, PGrade>() {

    override fun transform(value: Grade) =
        mapGradeToUi(value)

    override fun parseBack(value: PGrade) =
        parseGradeToRepository(value)

    private fun mapGradeToUi(value: Grade) =
        PGrade(value.id, value.name)

    private fun parseGradeToRepository(value: PGrade) =
        Grade(value.id, value.name)
}
