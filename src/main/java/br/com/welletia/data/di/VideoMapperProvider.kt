/*
 * Returns a fresh VideoMapper each time it is invoked, fitting Koin's definition signature while
 * ignoring the scope and parameters handed in.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.edition.VideoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object VideoMapperProvider : Function2<Scope, ParametersHolder, VideoMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoMapper {
        return VideoMapper()
        }
    }
