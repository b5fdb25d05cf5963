/*
 * Exposes ParticipationMapper construction as a Koin-shaped definition function, returning a
 * distinct mapper per call while disregarding the scope and any parameters passed.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.participation.ParticipationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ParticipationMapperProvider : Function2<Scope, ParametersHolder, ParticipationMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ParticipationMapper {
        return ParticipationMapper()
        }
    }
