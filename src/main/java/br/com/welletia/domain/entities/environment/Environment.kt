/*
 * Defines exactly two environments, with STAGING at ordinal 0 and PRODUCTION at ordinal 1.
 */
package br.com.welletia.domain.entities.environment

enum class Environment {
    STAGING,
    PRODUCTION
}
