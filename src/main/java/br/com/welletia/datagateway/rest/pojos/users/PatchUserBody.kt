/*
 * PATCH body for a user's profile; all four values are non-null strings, so every key is written
 * on each request.
 */
package br.com.welletia.datagateway.rest.pojos.users

import com.google.gson.annotations.SerializedName

class PatchUserBody(
    @field:SerializedName("gender") val gender: String,
    @field:SerializedName("birthday") val birthday: String,
    @field:SerializedName("phone") val phone: String,
    @field:SerializedName("taxpayer_number") val taxPayerNumber: String
)
