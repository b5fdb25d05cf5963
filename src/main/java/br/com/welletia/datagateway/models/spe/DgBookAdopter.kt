/*
 * Holds school, city and state names; schoolName is read from the JSON key "name".
 */
package br.com.welletia.datagateway.models.spe

import com.google.gson.annotations.SerializedName

data class DgBookAdopter(
    @SerializedName("name") val schoolName: String? = null,
    @SerializedName("city_name") val cityName: String? = null,
    @SerializedName("state_name") val stateName: String? = null
)
