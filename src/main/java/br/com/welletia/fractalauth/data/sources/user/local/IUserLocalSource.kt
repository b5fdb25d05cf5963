/*
 * Contract for saving, loading and wiping the locally stored DSsoUser, each as a reactive call.
 */
package br.com.welletia.fractalauth.data.sources.user.local

import br.com.welletia.fractalauth.data.entities.DSsoUser
import io.reactivex.Completable
import io.reactivex.Single

internal interface IUserLocalSource {
    fun saveSsoUser(ssoUser: DSsoUser): Completable
    fun getSavedSsoUser(): Single<DSsoUser>
    fun clear(): Completable
}
