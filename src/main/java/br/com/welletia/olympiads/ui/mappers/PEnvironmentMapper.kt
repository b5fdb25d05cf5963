/*
 * Translates the UI environment choice to the domain environment and back, pairing STAGING with
 * STAGING and PRODUCTION with PRODUCTION. Unlike the other mappers, transform goes from UI to
 * domain here.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.environment.Environment
import br.com.welletia.domain.mappers.DualMapper
import br.com.welletia.olympiads.ui.models.environment.PEnvironment

class PEnvironmentMapper : DualMapper<PEnvironment, Environment>() {

    /**
     * Both when blocks are exhaustive with no else, so a new constant on either enum breaks
     * compilation until both directions handle it.
     */
    override fun transform(value: PEnvironment) = when (value) {
        PEnvironment.STAGING -> Environment.STAGING
        PEnvironment.PRODUCTION -> Environment.PRODUCTION
    }

    override fun parseBack(value: Environment) = when (value) {
        Environment.STAGING -> PEnvironment.STAGING
        Environment.PRODUCTION -> PEnvironment.PRODUCTION
    }

}
