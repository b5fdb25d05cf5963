/*
 * Exposes the app version and the force-update flag as RxJava Singles, each built by the
 * BaseUseCase single helper from the matching IAppInfoRepository call and the constructor's
 * executor.
 */
package br.com.welletia.domain.interactors.firebase

import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.domain.interactors.base.BaseUseCase
import br.com.welletia.domain.repositories.IAppInfoRepository

import io.reactivex.Single

class AppInfoUseCases(executor: IExecutor, private val appInfoRepository: IAppInfoRepository)
    : BaseUseCase(executor) {
    fun getAppVersion(): Single<String> = singleOnExecutor(appInfoRepository) { getAppVersion() }
    fun forceUpdateApp(): Single<Boolean> = singleOnExecutor(appInfoRepository) { forceUpdateApp() }
}
