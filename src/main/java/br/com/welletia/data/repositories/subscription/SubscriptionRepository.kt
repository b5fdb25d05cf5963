/*
 * Links the subscription flow to the remote subscription API, local selection storage and saved
 * user credentials, converting between data-layer entities and domain entities with a mapper for
 * each type. Lookup methods fetch lists or zip-code data remotely and convert each result with
 * transform. Save methods convert domain choices back with parseBack and hand them to the local
 * source. The get methods zip the stored selections into one aggregate, and the send methods build
 * on them, converting that aggregate back and posting it with the saved access token, uid and auth
 * client, so selections are read from storage when a send runs.
 */
package br.com.welletia.data.repositories.subscription

import br.com.welletia.data.entities.subscription.DCity
import br.com.welletia.data.entities.subscription.DGrade
import br.com.welletia.data.entities.subscription.DOpenSubscription
import br.com.welletia.data.entities.subscription.DRegularSubscription
import br.com.welletia.data.entities.subscription.DSchool
import br.com.welletia.data.entities.subscription.DSegment
import br.com.welletia.data.entities.subscription.DState
import br.com.welletia.data.mappers.subscription.CityMapper
import br.com.welletia.data.mappers.subscription.GradeMapper
import br.com.welletia.data.mappers.subscription.OpenSubscriptionMapper
import br.com.welletia.data.mappers.subscription.RegularSubscriptionMapper
import br.com.welletia.data.mappers.subscription.SchoolMapper
import br.com.welletia.data.mappers.subscription.SegmentMapper
import br.com.welletia.data.mappers.subscription.StateMapper
import br.com.welletia.data.mappers.subscription.ZipCodeInfoMapper
import br.com.welletia.data.sources.subscription.local.ISubscriptionLocalSource
import br.com.welletia.data.sources.subscription.remote.ISubscriptionRemoteSource
import br.com.welletia.data.sources.user.local.IUserLocalSource
import br.com.welletia.domain.entities.subscription.City
import br.com.welletia.domain.entities.subscription.Grade
import br.com.welletia.domain.entities.subscription.OpenSubscription
import br.com.welletia.domain.entities.subscription.RegularSubscription
import br.com.welletia.domain.entities.subscription.School
import br.com.welletia.domain.entities.subscription.Segment
import br.com.welletia.domain.entities.subscription.State
import br.com.welletia.domain.entities.subscription.ZipCodeInfo
import br.com.welletia.domain.repositories.ISubscriptionRepository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function7

class SubscriptionRepository(private val userLocalSource: IUserLocalSource,
                             private val subscriptionRemoteSource: ISubscriptionRemoteSource,
                             private val subscriptionLocalSource: ISubscriptionLocalSource,
                             private val stateMapper: StateMapper,
                             private val cityMapper: CityMapper,
                             private val schoolMapper: SchoolMapper,
                             private val segmentMapper: SegmentMapper,
                             private val gradeMapper: GradeMapper,
                             private val zipCodeInfoMapper: ZipCodeInfoMapper,
                             private val openSubscriptionMapper: OpenSubscriptionMapper,
                             private val regularSubscriptionMapper: RegularSubscriptionMapper) : ISubscriptionRepository {

    override fun getZipCodeInfo(zipCode: String): Single<ZipCodeInfo> {
        // Each lookup follows this shape: the mapper runs only on a successful remote result, and
        // remote errors reach the caller unconverted.
        return subscriptionRemoteSource.getZipCodeInfo(zipCode).map {
            zipCodeInfoMapper.transform(it)
        }
    }

    override fun loadStates(countryId: Int): Single<List<State>> {
        return subscriptionRemoteSource.loadStates(countryId).map {
            stateMapper.transform(it)
        }
    }

    override fun loadCities(stateId: Int): Single<List<City>> {
        return subscriptionRemoteSource.loadCities(stateId).map {
            cityMapper.transform(it)
        }
    }

    override fun loadSchools(query: String, addressStateId: Int, addressCityId: Int): Single<List<School>> {
        return subscriptionRemoteSource.loadSchools(query, addressStateId, addressCityId).map {
            schoolMapper.transform(it)
        }
    }

    override fun loadSegments(olympiadFlavor: String): Single<List<Segment>> {
        return subscriptionRemoteSource.loadSegments(olympiadFlavor).map {
            segmentMapper.transform(it)
        }
    }

    override fun loadGradesForSegment(olympiadLabel: String, segmentId: Int): Single<List<Grade>> {
        return subscriptionRemoteSource.loadGradesForSegment(olympiadLabel, segmentId).map {
            gradeMapper.transform(it)
        }
    }

    override fun saveState(state: State, fromUser: Boolean): Completable {
        // fromUser is passed straight to the local source. getRegularSubscription later reads the
        // state under both true and false, while getOpenSubscription reads only the true one.
        return subscriptionLocalSource.saveSelectedState(stateMapper.parseBack(state), fromUser)
    }

    override fun saveCity(city: City, fromUser: Boolean): Completable {
        return subscriptionLocalSource.saveSelectedCity(cityMapper.parseBack(city), fromUser)
    }

    override fun saveSchool(school: School): Completable {
        return subscriptionLocalSource.saveSelectedSchool(schoolMapper.parseBack(school))
    }

    override fun saveSegment(segment: Segment): Completable {
        return subscriptionLocalSource.saveSelectedSegment(segmentMapper.parseBack(segment))
    }

    override fun saveGrade(grade: Grade): Completable {
        return subscriptionLocalSource.saveSelectedGrade(gradeMapper.parseBack(grade))
    }

    override fun getOpenSubscription(): Single<OpenSubscription> {
        // zip emits only when both local reads succeed; an error from either one fails the whole
        // Single, and nothing is mapped.
        return Single.zip(
                subscriptionLocalSource.getSelectedState(true),
                subscriptionLocalSource.getSelectedCity(true),
                BiFunction<DState, DCity, DOpenSubscription> { d_state, d_city ->
                    DOpenSubscription(d_state, d_city)
                }
        ).map { openSubscriptionMapper.transform(it) }
    }

    override fun getRegularSubscription(): Single<RegularSubscription> {
        // Argument order must match the Function7 lambda parameters: the true reads become
        // userState and userCity, and the false reads become schoolState and schoolCity.
        // Reordering the sources would silently swap these fields, because both pairs share a
        // type.
        return Single.zip(
                subscriptionLocalSource.getSelectedState(true),
                subscriptionLocalSource.getSelectedState(false),
                subscriptionLocalSource.getSelectedCity(true),
                subscriptionLocalSource.getSelectedCity(false),
                subscriptionLocalSource.getSelectedSchool(),
                subscriptionLocalSource.getSelectedSegment(),
                subscriptionLocalSource.getSelectedGrade(),
                Function7<DState, DState, DCity, DCity, DSchool, DSegment, DGrade, DRegularSubscription> { userState, schoolState, userCity, schoolCity, school, segment, grade ->
                    DRegularSubscription(userState, schoolState, userCity, schoolCity, school, segment, grade)
                }).map { regularSubscriptionMapper.transform(it) }
    }

    /**
     * Any error from reading the selections or from parseBack is replaced by
     * DOpenSubscription(null, null). The request is still sent, with both state and city null,
     * instead of failing.
     */
    override fun sendOpenSubscription(editionId: Int): Completable {
        return getOpenSubscription()
                .map { openSubscriptionMapper.parseBack(it) }
                .onErrorReturn { DOpenSubscription(null, null) }
                .flatMapCompletable {
                    // The credential getters are called inside the lambda, so their values are
                    // read only after the selections have resolved.
                    subscriptionRemoteSource.sendOpenSubscription(
                            userLocalSource.getSavedAccessToken(),
                            userLocalSource.getSavedUid(),
                            userLocalSource.getSavedAuthClient(),
                            editionId,
                            it)
                }
    }

    /**
     * Unlike sendOpenSubscription there is no fallback here. A failure in any of the seven local
     * reads or in parseBack ends the Completable with that error, and no request is made.
     */
    override fun sendRegularSubscription(editionId: Int): Completable {
        return getRegularSubscription()
                .map { regularSubscriptionMapper.parseBack(it) }
                .flatMapCompletable {
                    subscriptionRemoteSource.sendRegularSubscription(
                            userLocalSource.getSavedAccessToken(),
                            userLocalSource.getSavedUid(),
                            userLocalSource.getSavedAuthClient(),
                            editionId,
                            it)
                }
    }

    override fun sendSchoolRequest(name: String, inepCode: String, stateId: Int, cityId: Int, editionId: Int): Completable {
        // Passed through directly: the raw ids and strings go to the remote source with no
        // mapping, and none of the saved selections or credentials are read.
        return subscriptionRemoteSource.sendSchoolRequest(name, inepCode, stateId, cityId, editionId)
    }

    override fun clear(key: String): Completable {
        // The key goes unchanged to the local source, and its Completable is returned as is.
        return subscriptionLocalSource.clear(key)
    }

}
