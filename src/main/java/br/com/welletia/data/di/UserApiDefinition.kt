/*
 * Creates the UserApi implementation from the Retrofit instance held in the Koin scope.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.user.UserApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UserApiDefinition : (Scope, ParametersHolder) -> UserApi {
    override fun invoke(scope: Scope, params: ParametersHolder): UserApi = scope
        .get<Retrofit>()
        .create(UserApi::class.java)
}
