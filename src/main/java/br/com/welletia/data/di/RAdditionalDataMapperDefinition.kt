/*
 * Provides a new RAdditionalDataMapper for the user remote source on each invoke; it has no
 * dependencies, so neither argument is read.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.user.remote.mappers.RAdditionalDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RAdditionalDataMapperDefinition : BeanDefinition<RAdditionalDataMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RAdditionalDataMapper = RAdditionalDataMapper()
}
