/*
 * Builds a school registration request whose JSON nests the school's details one level down. The
 * outer constructor takes plain values and wraps them in a School object.
 */
package br.com.welletia.datagateway.rest.pojos.schools

import com.google.gson.annotations.SerializedName

class PostSchoolRequestPojo(name: String,
                            inepCode: String,
                            stateId: Int,
                            cityId: Int,
                            editionId: Int) {
    /**
     * The nested object is sent under unit_request, so the body reads {"unit_request": {...}}; the
     * outer constructor parameters are not properties, so they are not written themselves.
     */
    @SerializedName("unit_request")
    val school = School(name, inepCode, stateId, cityId, editionId)

    class School(@field:SerializedName("name") val name: String,
                 @field:SerializedName("inep_code") val inepCode: String,
                 @field:SerializedName("address_state_id") val stateId: Int,
                 @field:SerializedName("address_city_id") val cityId: Int,
                 @field:SerializedName("edition_id") val editionId: Int)
}
