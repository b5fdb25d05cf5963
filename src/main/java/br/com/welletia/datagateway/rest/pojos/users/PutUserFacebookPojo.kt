/*
 * Body for linking a Facebook account, in which photo_url is chosen at construction from the uuid
 * or from a given URL. The private profilePhotoUrl is a field too, so Gson writes it under its own
 * name.
 */
package br.com.welletia.datagateway.rest.pojos.users

import com.google.gson.annotations.SerializedName

data class PutUserFacebookPojo(@field:SerializedName("facebook_uuid") val facebookUuid: String = "",
                          @field:SerializedName("facebook_token") val facebookToken: String = "",
                               private val profilePhotoUrl: String = "") {
    @SerializedName("photo_url")
    val photoUrl : String =
            if(facebookUuid.isNotBlank() && facebookUuid.length > 0) {
                "https://graph.facebook.com/$facebookUuid/picture?type=large"
            }  else {
                // This branch is taken whenever facebookUuid is blank, including all-whitespace
                // values, so the caller's profilePhotoUrl is sent unchanged.
                profilePhotoUrl
            }
}
