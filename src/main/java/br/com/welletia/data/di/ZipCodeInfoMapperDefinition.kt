/*
 * Builds a ZipCodeInfoMapper with no dependencies; each invoke returns a new instance, and the
 * scope and parameters are not used.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.subscription.ZipCodeInfoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ZipCodeInfoMapperDefinition : BeanDefinition<ZipCodeInfoMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ZipCodeInfoMapper = ZipCodeInfoMapper()
}
