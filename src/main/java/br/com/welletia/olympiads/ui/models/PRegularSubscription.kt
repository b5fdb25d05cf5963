/*
 * Groups state, city, school, segment and grade choices; every field is nullable, so any may be
 * unset.
 */
package br.com.welletia.olympiads.ui.models

data class PRegularSubscription(val userState: PState?, val schoolState: PState?,
                           val userCity: PCity?, val schoolCity: PCity?,
                           val school: PSchool?,
                           val segment: PSegment?, val grade: PGrade?)
