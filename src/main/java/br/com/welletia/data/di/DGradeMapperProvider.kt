/*
 * Produces DGradeMapper objects through Koin's definition signature, creating a new instance per
 * invocation and leaving the supplied scope and parameters unused.
 */
package br.com.welletia.data.di

import br.com.welletia.data.sources.subscription.mappers.DGradeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object DGradeMapperProvider : Function2<Scope, ParametersHolder, DGradeMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DGradeMapper {
        return DGradeMapper()
        }
    }
