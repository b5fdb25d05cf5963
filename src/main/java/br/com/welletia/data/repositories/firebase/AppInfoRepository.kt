/*
 * Looks up the saved environment locally, then asks the remote database for the app version or the
 * forced-update flag for that environment.
 */
package br.com.welletia.data.repositories.firebase

import br.com.welletia.data.sources.firebase.IDatabaseRemoteSource
import br.com.welletia.data.sources.user.local.IUserLocalSource
import br.com.welletia.domain.repositories.IAppInfoRepository

import io.reactivex.Single

class AppInfoRepository(
        private val userLocalSource: IUserLocalSource,
        private val databaseRemoteSource: IDatabaseRemoteSource
) : IAppInfoRepository {

    override fun getAppVersion(): Single<String> {
        // The remote query runs only after the environment Single succeeds; an error there skips
        // the query and passes through unchanged.
        return userLocalSource.getSavedEnvironment().flatMap { databaseRemoteSource.getAppVersion(it) }
    }


    override fun forceUpdateApp(): Single<Boolean> {
        return userLocalSource.getSavedEnvironment().flatMap { databaseRemoteSource.forceAppUpdate(it) }
    }

}
