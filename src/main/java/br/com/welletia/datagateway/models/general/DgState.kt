/*
 * Gson model of a state: nullable id, name and uf, read from same-named keys.
 */
package br.com.welletia.datagateway.models.general

import com.google.gson.annotations.SerializedName

class DgState(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("uf")
    val uf: String?
)
