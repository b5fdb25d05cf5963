/*
 * Contract for reading the app version and the forced-update flag for a given environment.
 */
package br.com.welletia.data.sources.firebase

import br.com.welletia.data.entities.environment.DEnvironment

import io.reactivex.Single

interface IDatabaseRemoteSource {
    fun getAppVersion(environment: DEnvironment): Single<String>
    fun forceAppUpdate(environment: DEnvironment): Single<Boolean>
}
