/*
 * Maps a flavor name to its staging or production DEnvironment. Both functions recognise the same
 * nine names and fall back to DEnvironment.Unknown for anything else.
 */
package br.com.welletia.data.utils

import br.com.welletia.data.entities.environment.DEnvironment

/**
 * Matching is exact and case-sensitive, so "Obecon" or " obecon" yields Unknown.
 */
fun String.mapStagingDEnvironment(): DEnvironment =
    when (this) {
        "obecon" -> DEnvironment.ObeconStaging
        "obling" -> DEnvironment.OblingStaging
        "opecon" -> DEnvironment.OpeconStaging
        "pocket" -> DEnvironment.PocketStaging
        "sapientia" -> DEnvironment.SapientiaStaging
        "obbs" -> DEnvironment.ObbsStaging
        "mncti" -> DEnvironment.MnctiStaging
        "vitalis" -> DEnvironment.VitalisStaging
        "celeritas" -> DEnvironment.CeleritasStaging
        else -> DEnvironment.Unknown
    }

/**
 * Mirrors the staging mapping: "vitalis" gives VitalisProduction here and VitalisStaging there. A
 * new flavor must be added to both functions.
 */
fun String.mapProductionDEnvironment(): DEnvironment =
    when (this) {
        "obecon" -> DEnvironment.ObeconProduction
        "obling" -> DEnvironment.OblingProduction
        "opecon" -> DEnvironment.OpeconProduction
        "pocket" -> DEnvironment.PocketProduction
        "sapientia" -> DEnvironment.SapientiaProduction
        "obbs" -> DEnvironment.ObbsProduction
        "mncti" -> DEnvironment.MnctiProduction
        "vitalis" -> DEnvironment.VitalisProduction
        "celeritas" -> DEnvironment.CeleritasProduction
        else -> DEnvironment.Unknown
    }
