/*
 * Defines on-device storage for the session's auth values, the selected environment and the
 * signed-in user. The token getters return plain strings right away, while the environment and
 * user go through Rx types.
 */
package br.com.welletia.data.sources.user.local

import br.com.welletia.data.entities.environment.DEnvironment
import br.com.welletia.data.entities.session.DOlympiadUser

import io.reactivex.Completable
import io.reactivex.Single

interface IUserLocalSource {

    fun getSavedAccessToken(): String

    fun getSavedAuthClient(): String

    fun getSavedUid(): String

    fun saveEnvironment(environment: DEnvironment): Completable

    fun getSavedEnvironment(): Single<DEnvironment>

    fun saveOlympiadUser(user: DOlympiadUser): Completable

    /**
     * The implementation in this document emits NoAuthenticatedUserException when no user has been
     * saved.
     */
    fun getSavedOlympiadUser(): Single<DOlympiadUser>
}
