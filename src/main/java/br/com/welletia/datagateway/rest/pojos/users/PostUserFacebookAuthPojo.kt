/*
 * Facebook login request body that also sends a photo_url derived from the uuid.
 */
package br.com.welletia.datagateway.rest.pojos.users

import com.google.gson.annotations.SerializedName

data class PostUserFacebookAuthPojo(
        @field:SerializedName("user_application_id") val appId: Int,
        @field:SerializedName("facebook_uuid") val facebookUuid: String,
        @field:SerializedName("facebook_token") val facebookToken: String,
        @field:SerializedName("locale") val locale: String = "pt-BR") {
    /**
     * The value is computed at construction and is not a constructor parameter, so data-class
     * equals and toString ignore it; copy with a new uuid recomputes it.
     */
    @SerializedName("photo_url")
    val photoUrl: String = "https://graph.facebook.com/$facebookUuid/picture?type=large"
}
