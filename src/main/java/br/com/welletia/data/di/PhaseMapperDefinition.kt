/*
 * Creates an edition PhaseMapper with no dependencies; it is a different type from the remote
 * DPhaseMapper used by DEditionMapperDefinition.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.edition.PhaseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PhaseMapperDefinition : BeanDefinition<PhaseMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PhaseMapper = PhaseMapper()
}
