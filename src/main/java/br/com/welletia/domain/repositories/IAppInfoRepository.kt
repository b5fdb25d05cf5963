/*
 * Contract exposing a version string and a Boolean flag, each delivered once as a Single.
 */
package br.com.welletia.domain.repositories

import io.reactivex.Single

interface IAppInfoRepository {
    fun getAppVersion(): Single<String>
    fun forceUpdateApp(): Single<Boolean>
}
