/*
 * Converts a regular subscription between data and domain form, with separate location fields for
 * the user and the school. Each of the seven optional fields goes to its own nested mapper, and
 * the same StateMapper and CityMapper instances serve both the user and the school fields. Every
 * field is null-checked on its own, so a partly filled subscription converts with its gaps kept as
 * null in both directions.
 */
package br.com.welletia.data.mappers.subscription

import br.com.welletia.data.entities.subscription.DCity
import br.com.welletia.data.entities.subscription.DGrade
import br.com.welletia.data.entities.subscription.DRegularSubscription
import br.com.welletia.data.entities.subscription.DSchool
import br.com.welletia.data.entities.subscription.DSegment
import br.com.welletia.data.entities.subscription.DState
import br.com.welletia.domain.entities.subscription.City
import br.com.welletia.domain.entities.subscription.Grade
import br.com.welletia.domain.entities.subscription.RegularSubscription
import br.com.welletia.domain.entities.subscription.School
import br.com.welletia.domain.entities.subscription.Segment
import br.com.welletia.domain.entities.subscription.State
import br.com.welletia.domain.mappers.DualMapper

/**
 * The nested mappers keep no fields, so one instance can serve several fields and calls.
 */
class RegularSubscriptionMapper(
    private val stateMapper: StateMapper,
    private val cityMapper: CityMapper,
    private val schoolMapper: SchoolMapper,
    private val segmentMapper: SegmentMapper,
    private val gradeMapper: GradeMapper
) : DualMapper<DRegularSubscription, RegularSubscription>() {

    /**
     * User and school values share one mapper each for state and city, so only the named arguments
     * keep them apart; swapping a slot would mix the two locations.
     */
    override fun transform(value: DRegularSubscription): RegularSubscription {
        return RegularSubscription(
            userState = if (value.userState != null) stateMapper.transform(value.userState) else null,
            schoolState = if (value.schoolState != null) stateMapper.transform(value.schoolState) else null,
            userCity = if (value.userCity != null) cityMapper.transform(value.userCity) else null,
            schoolCity = if (value.schoolCity != null) cityMapper.transform(value.schoolCity) else null,
            school = if (value.school != null) schoolMapper.transform(value.school) else null,
            segment = if (value.segment != null) segmentMapper.transform(value.segment) else null,
            grade = if (value.grade != null) gradeMapper.transform(value.grade) else null,
        )
    }

    /**
     * Mirrors transform slot for slot, turning a null domain field into a null data field.
     */
    override fun parseBack(value: RegularSubscription): DRegularSubscription {
        return DRegularSubscription(
            userState = if (value.userState != null) stateMapper.parseBack(value.userState) else null,
            schoolState = if (value.schoolState != null) stateMapper.parseBack(value.schoolState) else null,
            userCity = if (value.userCity != null) cityMapper.parseBack(value.userCity) else null,
            schoolCity = if (value.schoolCity != null) cityMapper.parseBack(value.schoolCity) else null,
            school = if (value.school != null) schoolMapper.parseBack(value.school) else null,
            segment = if (value.segment != null) segmentMapper.parseBack(value.segment) else null,
            grade = if (value.grade != null) gradeMapper.parseBack(value.grade) else null,
        )
    }

}
