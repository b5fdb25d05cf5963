/*
 * Builds the PRegularSubscription model from a RegularSubscription by handing each nested part to
 * its own injected mapper. One state mapper serves both user and school state, and one city mapper
 * serves both user and school city.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.subscription.RegularSubscription
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PRegularSubscription

class PRegularSubscriptionMapper(
    private val stateMapper: PStateMapper,
    private val cityMapper: PCityMapper,
    private val schoolMapper: PSchoolMapper,
    private val segmentMapper: PSegmentMapper,
    private val gradeMapper: PGradeMapper
) : SingleMapper<RegularSubscription, PRegularSubscription>() {

    /**
     * Every field goes through ?.let, so a null domain field stays null in the model and no nested
     * mapper is ever called with null.
     */
    override fun transform(value: RegularSubscription) = PRegularSubscription(
        userState = value.userState?.let { stateMapper.transform(it) },
        schoolState = value.schoolState?.let { stateMapper.transform(it) },
        userCity = value.userCity?.let { cityMapper.transform(it) },
        schoolCity = value.schoolCity?.let { cityMapper.transform(it) },
        school = value.school?.let { schoolMapper.transform(it) },
        segment = value.segment?.let { segmentMapper.transform(it) },
        grade = value.grade?.let { gradeMapper.transform(it) }
    )
}
