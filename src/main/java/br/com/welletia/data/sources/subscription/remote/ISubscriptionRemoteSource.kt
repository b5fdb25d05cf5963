/*
 * Declares the remote operations used by the subscription flow, expressed as RxJava types. Each
 * lookup, whether of segments, grades, states, cities, schools or zip code details, emits a single
 * result through Single. The three send operations only signal completion or error through
 * Completable.
 */
package br.com.welletia.data.sources.subscription.remote

import br.com.welletia.data.entities.subscription.DCity
import br.com.welletia.data.entities.subscription.DGrade
import br.com.welletia.data.entities.subscription.DOpenSubscription
import br.com.welletia.data.entities.subscription.DRegularSubscription
import br.com.welletia.data.entities.subscription.DSchool
import br.com.welletia.data.entities.subscription.DSegment
import br.com.welletia.data.entities.subscription.DState
import br.com.welletia.data.entities.subscription.DZipCodeInfo

import io.reactivex.Completable
import io.reactivex.Single

interface ISubscriptionRemoteSource {

    fun loadSegments(olympiadFlavor: String): Single<List<DSegment>>

    fun loadGradesForSegment(olympiadLabel: String, segmentId: Int): Single<List<DGrade>>

    fun loadStates(countryId: Int): Single<List<DState>>
    fun loadCities(stateId: Int): Single<List<DCity>>

    fun loadSchools(query: String, addressStateId: Int, addressCityId: Int): Single<List<DSchool>>

    fun getZipCodeInfo(zipCode: String): Single<DZipCodeInfo>

    /**
     * Both submission methods take ssoToken, uid and client together with editionId, whereas
     * sendSchoolRequest takes editionId but none of those three.
     */
    fun sendRegularSubscription(ssoToken: String, uid: String, client: String, editionId: Int, subscription: DRegularSubscription): Completable
    fun sendOpenSubscription(ssoToken: String, uid: String, client: String, editionId: Int, subscription: DOpenSubscription): Completable

    fun sendSchoolRequest(name: String, inepCode: String, stateId: Int, cityId: Int, editionId: Int): Completable
}
