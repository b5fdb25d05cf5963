/*
 * Holds optional color and logo URL strings, read by Gson from snake_case JSON keys; each defaults
 * to null.
 */
package br.com.welletia.datagateway.models.general

import com.google.gson.annotations.SerializedName

class DgUnitConfig(
    @SerializedName("primary_color")
    val primaryColor: String? = null,
    @SerializedName("accent_color")
    val accentColor: String? = null,
    @SerializedName("logo_url")
    val logoUrl: String? = null
)
