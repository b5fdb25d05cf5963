/*
 * Exposes subscription lookups, selection saves, subscription loads and submissions as RxJava
 * Single or Completable values. Each method hands the repository and a lambda to a BaseUseCase
 * helper. The lambda's receiver is the repository, so `this` inside each lambda is the repository,
 * not the use-case. Reads go through singleOnExecutor and yield the repository's result type.
 * Saves, sends and clear go through completableOnExecutor and carry no value. The constructor's
 * executor is not stored here, only passed to BaseUseCase, so the repository is this class's only
 * own field.
 */
package br.com.welletia.domain.interactors.subscription

import br.com.welletia.domain.entities.subscription.City
import br.com.welletia.domain.entities.subscription.Grade
import br.com.welletia.domain.entities.subscription.OpenSubscription
import br.com.welletia.domain.entities.subscription.RegularSubscription
import br.com.welletia.domain.entities.subscription.School
import br.com.welletia.domain.entities.subscription.Segment
import br.com.welletia.domain.entities.subscription.State
import br.com.welletia.domain.entities.subscription.ZipCodeInfo
import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.domain.interactors.base.BaseUseCase
import br.com.welletia.domain.repositories.ISubscriptionRepository

import io.reactivex.Completable
import io.reactivex.Single

class SubscriptionUseCases(executor: IExecutor,
                           private val subscriptionRepository: ISubscriptionRepository) : BaseUseCase(executor) {

    /**
     * The Single's value is whatever the repository's getZipCodeInfo returns for the same zipCode
     * string; the use-case adds no parsing or checks.
     */
    fun getZipCodeInfo(zipCode: String): Single<ZipCodeInfo> {
        return singleOnExecutor(subscriptionRepository) {
            this.getZipCodeInfo(zipCode)
        }
    }

    fun loadStates(countryId: Int): Single<List<State>> {
        return singleOnExecutor(subscriptionRepository) {
            this.loadStates(countryId)
        }
    }

    fun loadCities(stateId: Int): Single<List<City>> {
        return singleOnExecutor(subscriptionRepository) {
            this.loadCities(stateId)
        }
    }

    /**
     * The query text and the state and city ids are forwarded unchanged; any filtering or matching
     * on them is left to the repository.
     */
    fun loadSchools(query: String, addressStateId: Int, addressCityId: Int): Single<List<School>> {
        return singleOnExecutor(subscriptionRepository) {
            this.loadSchools(query, addressStateId, addressCityId)
        }
    }

    fun loadSegments(olympiadFlavor: String): Single<List<Segment>> {
        return singleOnExecutor(subscriptionRepository) {
            this.loadSegments(olympiadFlavor)
        }
    }

    fun loadGradesForSegment(olympiadLabel: String, segmentId: Int): Single<List<Grade>> {
        return singleOnExecutor(subscriptionRepository) {
            this.loadGradesForSegment(olympiadLabel, segmentId)
        }
    }

    /**
     * The fromUser flag is forwarded as given; the use-case itself applies no rule based on it.
     */
    fun saveState(state: State, fromUser: Boolean): Completable {
        return completableOnExecutor(subscriptionRepository) {
            this.saveState(state, fromUser)
        }
    }

    fun saveCity(city: City, fromUser: Boolean): Completable {
        return completableOnExecutor(subscriptionRepository) {
            this.saveCity(city, fromUser)
        }
    }

    fun saveSchool(school: School): Completable {
        return completableOnExecutor(subscriptionRepository) {
            this.saveSchool(school)
        }
    }

    fun saveSegment(segment: Segment): Completable {
        return completableOnExecutor(subscriptionRepository) {
            this.saveSegment(segment)
        }
    }

    fun saveGrade(grade: Grade): Completable {
        return completableOnExecutor(subscriptionRepository) {
            this.saveGrade(grade)
        }
    }

    /**
     * The method name differs from the repository call it maps to, which is getOpenSubscription.
     */
    fun loadOpenSubscription(): Single<OpenSubscription> {
        return singleOnExecutor(subscriptionRepository) {
            this.getOpenSubscription()
        }
    }

    fun loadRegularSubscription(): Single<RegularSubscription> {
        return singleOnExecutor(subscriptionRepository) {
            this.getRegularSubscription()
        }
    }

    /**
     * Only the edition id is passed, so any other subscription data that is sent must come from
     * inside the repository.
     */
    fun sendOpenSubscription(editionId: Int): Completable {
        return completableOnExecutor(subscriptionRepository) {
            this.sendOpenSubscription(editionId)
        }
    }

    fun sendRegularSubscription(editionId: Int): Completable {
        return completableOnExecutor(subscriptionRepository) {
            this.sendRegularSubscription(editionId)
        }
    }

    /**
     * All five values are forwarded in the order name, inepCode, stateId, cityId, editionId.
     * Swapping the two Int ids would still compile but send the wrong data.
     */
    fun sendSchoolRequest(name: String, inepCode: String, stateId: Int, cityId: Int, editionId: Int): Completable {
        return completableOnExecutor(subscriptionRepository) {
            this.sendSchoolRequest(name, inepCode, stateId, cityId, editionId)
        }
    }

    /**
     * Calling clear() with no argument passes the default key to the repository, which decides
     * what that key clears.
     */
    fun clear(key: String = ""): Completable {
        return completableOnExecutor(subscriptionRepository) {
            this.clear(key)
        }
    }

}
