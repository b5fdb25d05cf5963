/*
 * Exposes SSO login, logout, and saving or reading the chosen environment as Rx Completable and
 * Single results. Each is built by one base-class executor helper around a single user-repository
 * call, and no state is kept here.
 */
package br.com.welletia.domain.interactors.session

import br.com.welletia.domain.entities.environment.Environment
import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.domain.interactors.base.BaseUseCase
import br.com.welletia.domain.repositories.IUserRepository

import io.reactivex.Completable
import io.reactivex.Single

class SessionUseCases constructor(
        executor: IExecutor,
        private val userRepository: IUserRepository) : BaseUseCase(executor) {

    fun authenticateUser (ssoToken: String): Completable{
        return completableOnExecutor(userRepository) {
            authenticateOnApi(ssoToken)
        }
    }

    fun logoutUser(): Completable{
        return completableOnExecutor(userRepository) {
            logoutFromApi()
        }
    }

    fun saveEnvironment(environment: Environment): Completable {
        return completableOnExecutor(userRepository){
            // The repository is the block's receiver, so this reaches its saveEnvironment, not
            // this method.
            saveEnvironment(environment)
        }
    }

    fun getSavedEnvironment(): Single<Environment> {
        return singleOnExecutor(userRepository) {
            getSavedEnvironment()
        }
    }

}
