package br.com.welletia.data.di

import br.com.welletia.data.BuildConfig

/**
 * The olympiad API base URL of this build's flavor; an unknown flavor gives "".
 */
@JvmField
val baseUrl: String = when (BuildConfig.FLAVOR) {
    "obecon" -> BuildConfig.OBECON_API_URL
    "obling" -> BuildConfig.OBLING_API_URL
    "opecon" -> BuildConfig.OPECON_API_URL
    "pocket" -> BuildConfig.POCKET_API_URL
    "sapientia" -> BuildConfig.SAPIENTIA_API_URL
    "obbs" -> BuildConfig.OBBS_API_URL
    "mncti" -> BuildConfig.MNCTI_API_URL
    "vitalis" -> BuildConfig.VITALIS_API_URL
    "celeritas" -> BuildConfig.CELERITAS_API_URL
    else -> ""
}

fun getBaseUrl(): String = baseUrl
