package br.com.welletia.data.mappers.environment

import br.com.welletia.data.BuildConfig
import br.com.welletia.data.entities.environment.DEnvironment
import br.com.welletia.data.utils.mapProductionDEnvironment
import br.com.welletia.data.utils.mapStagingDEnvironment
import br.com.welletia.domain.entities.environment.Environment
import br.com.welletia.domain.entities.environment.Environment.PRODUCTION
import br.com.welletia.domain.entities.environment.Environment.STAGING
import br.com.welletia.domain.mappers.DualMapper

import java.util.Locale

/**
 * A class that allow to map a [DEnvironment] to [Environment] an vice-versa.
 */
class DEnvironmentMapper : DualMapper<Environment, DEnvironment>() {

    /**
     * An implementation of the [DualMapper] transform operation.
     *
     * @param value A [Environment] to be converted.
     *
     * @return A transformed [DEnvironment].
     */
    override fun transform(value: Environment): DEnvironment {
        // This when has no else over Environment. A new enum constant will not compile until it
        // gets a branch here.
        return when(value) {
            // Both branches pass the same argument. Only the staging or production helper differs.
            STAGING -> BuildConfig.FLAVOR.mapStagingDEnvironment()
            PRODUCTION -> BuildConfig.FLAVOR.mapProductionDEnvironment()
        }
    }

    /**
     * An implementation of the [DualMapper] parseBack operation.
     *
     * @param value A [DEnvironment] to be converted.
     *
     * @return A transformed [Environment].
     */
    override fun parseBack(value: DEnvironment): Environment {
        // The match ignores case, and Locale.ROOT keeps upper-casing free of locale-specific rules
        // such as dotted and dotless i.
        return when(value.environment.toUpperCase(Locale.ROOT)) {
            STAGING.name -> STAGING
            // Any unrecognised value, e.g. "dev", falls back to PRODUCTION rather than failing.
            PRODUCTION.name -> PRODUCTION
            else -> PRODUCTION
        }
    }
}
