/*
 * Gson model of a school; inep_code maps to inepCode, the only non-nullable field here.
 */
package br.com.welletia.datagateway.models.general

import com.google.gson.annotations.SerializedName

class DgSchool(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("inep_code")
    val inepCode: Int
)
