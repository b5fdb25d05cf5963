/*
 * Contract for storing and reading back the choices made while filling in a subscription, with
 * every operation exposed as a deferred RxJava Completable or Single.
 */
package br.com.welletia.data.sources.subscription.local

import br.com.welletia.data.entities.subscription.DCity
import br.com.welletia.data.entities.subscription.DGrade
import br.com.welletia.data.entities.subscription.DSchool
import br.com.welletia.data.entities.subscription.DSegment
import br.com.welletia.data.entities.subscription.DState

import io.reactivex.Completable
import io.reactivex.Single

interface ISubscriptionLocalSource {

    /**
     * fromUser picks one of two independent slots, so a state or city saved with true is not read
     * back with false.
     */
    fun saveSelectedState(state: DState, fromUser : Boolean) : Completable
    fun saveSelectedCity(city: DCity, fromUser: Boolean) : Completable
    fun saveSelectedSchool(school: DSchool) : Completable
    fun saveSelectedSegment(segment: DSegment) : Completable
    fun saveSelectedGrade(grade: DGrade) : Completable

    fun getSelectedState(fromUser: Boolean) : Single<DState>
    fun getSelectedCity(fromUser: Boolean) : Single<DCity>
    fun getSelectedSchool() : Single<DSchool>
    fun getSelectedSegment() : Single<DSegment>
    fun getSelectedGrade() : Single<DGrade>

    /**
     * Removes the entry named by key; the implementation clears everything when key is empty.
     */
    fun clear(key: String) : Completable

}
