/*
 * Sign-up request body for a new user, in which many optional fields default to null and, with
 * Gson's default settings, null values are left out of the JSON. When a Facebook uuid is given, a
 * profile picture URL is derived from it; the companion constants name gender and provider
 * strings.
 */
package br.com.welletia.datagateway.rest.pojos.users

import com.google.gson.annotations.SerializedName

class PostUserPojo(@field:SerializedName("user_application_id") val appId: Int,
                   val name: String,
                   val email: String,
                   val phone: String? = null,
                   val password: String,
                   @field:SerializedName("genre") val gender: String? = null,
                   @field:SerializedName("facebook_uuid") val facebookUuid: String? = null,
                   @field:SerializedName("facebook_token") val facebookToken: String? = null,
                   @field:SerializedName("unit_ids") val unitIds: List<Int> = listOf(),
                   @field:SerializedName("user_user_phrase_id") val userPhraseId: Int = 0,
                   @field:SerializedName("phrase_answer") val phraseAnswer: String? = null,
                   @field:SerializedName("provider") val provider: String? = null,
                   @field:SerializedName("locale") val locale: String = "pt-BR",
                   val birthday: String? = null,
                   val active: Boolean = true) {

    @SerializedName("photo_url")
    val photoUrl: String? =
            if (facebookUuid == null) null else "https://graph.facebook.com/$facebookUuid/picture?type=large"

    companion object {

        const val GENDER_FEMALE = "female"
        const val GENDER_MALE = "male"
        /**
         * These are string values for the provider field.
         */
        const val PROVIDER_CIA_EDU = "Cia.Edu"
        const val PROVIDER_SPE = "SPE"
        const val PROVIDER_ADAPTATIVO = "adaptativo"
    }


}
