/*
 * Groups the user and school locations with school, segment and grade, all of them nullable.
 */
package br.com.welletia.data.entities.subscription

data class DRegularSubscription (
    val userState: DState?,
    val schoolState: DState?,

    val userCity: DCity?,
    val schoolCity: DCity?,

    val school: DSchool?,
    val segment: DSegment?,
    val grade: DGrade?
)
