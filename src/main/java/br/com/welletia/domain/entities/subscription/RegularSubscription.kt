/*
 * Groups nullable user and school locations with school, segment and grade, so any of them may be
 * unset.
 */
package br.com.welletia.domain.entities.subscription

data class RegularSubscription(
        val userState: State?,
        val schoolState: State?,
        val userCity: City?,
        val schoolCity: City?,
        val school: School?,
        val segment: Segment?,
        val grade: Grade?
)
