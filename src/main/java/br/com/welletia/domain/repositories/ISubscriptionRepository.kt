/*
 * Contract for the subscription flow. It looks up a zip code, loads states, cities, schools,
 * segments and grades, and saves each choice. It can also request a missing school. The regular
 * and open subscriptions are read and then sent for an edition id. Loads return a Single and
 * writes return a Completable, so nothing runs until subscribed.
 */
package br.com.welletia.domain.repositories

import br.com.welletia.domain.entities.subscription.City
import br.com.welletia.domain.entities.subscription.Grade
import br.com.welletia.domain.entities.subscription.OpenSubscription
import br.com.welletia.domain.entities.subscription.RegularSubscription
import br.com.welletia.domain.entities.subscription.School
import br.com.welletia.domain.entities.subscription.Segment
import br.com.welletia.domain.entities.subscription.State
import br.com.welletia.domain.entities.subscription.ZipCodeInfo
import io.reactivex.Completable
import io.reactivex.Single

interface ISubscriptionRepository {

    fun getZipCodeInfo(zipCode: String): Single<ZipCodeInfo>

    fun loadStates(countryId: Int): Single<List<State>>

    /**
     * The fromUser flag is passed with the state, so implementations can treat a user's choice
     * differently from an automatic one.
     */
    fun saveState(state: State, fromUser: Boolean): Completable

    fun loadCities(stateId: Int): Single<List<City>>

    fun saveCity(city: City, fromUser: Boolean): Completable

    /**
     * The school search is filtered by both the state id and the city id chosen earlier.
     */
    fun loadSchools(query: String, addressStateId: Int, addressCityId: Int): Single<List<School>>

    fun saveSchool(school: School): Completable

    fun sendSchoolRequest(name: String, inepCode: String, stateId: Int, cityId: Int, editionId: Int): Completable

    /**
     * Segments are keyed by a String, and grades need that label plus a segment id.
     */
    fun loadSegments(olympiadFlavor: String): Single<List<Segment>>

    fun saveSegment(segment: Segment): Completable

    fun loadGradesForSegment(olympiadLabel: String, segmentId: Int): Single<List<Grade>>

    fun saveGrade(grade: Grade): Completable

    fun getRegularSubscription(): Single<RegularSubscription>

    fun sendRegularSubscription(editionId: Int): Completable

    /**
     * Takes an arbitrary String key rather than a typed entity.
     */
    fun clear(key: String): Completable

    fun getOpenSubscription(): Single<OpenSubscription>

    fun sendOpenSubscription(editionId: Int): Completable
}
