/*
 * Assembles a DEditionMapper from five remote-source mappers taken from the Koin scope: exam,
 * subscription, phase, video and country.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.edition.remote.mappers.DCountryMapper
import br.com.welletia.data.sources.edition.remote.mappers.DEditionMapper
import br.com.welletia.data.sources.edition.remote.mappers.DPhaseMapper
import br.com.welletia.data.sources.edition.remote.mappers.DSubscriptionMapper
import br.com.welletia.data.sources.edition.remote.mappers.DVideoMapper
import br.com.welletia.data.sources.exam.remote.mappers.DExamMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DEditionMapperDefinition : BeanDefinition<DEditionMapper> {
    /**
     * The arguments are positional, so they must follow the DEditionMapper constructor's parameter
     * order, and each scope.get throws if its mapper type has no definition in the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DEditionMapper =
        DEditionMapper(
            scope.get<DExamMapper>(),
            scope.get<DSubscriptionMapper>(),
            scope.get<DPhaseMapper>(),
            scope.get<DVideoMapper>(),
            scope.get<DCountryMapper>(),
        )
}
