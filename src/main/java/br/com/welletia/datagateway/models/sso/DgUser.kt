/*
 * Holds a user profile read from JSON through Gson key mappings, including nested children, units,
 * roles and a user phrase. Equality rests on the string built by toString, and hashing mixes the
 * same fields, so both are decided by one set of scalar fields. The nested lists, the userPhrase
 * object and companyToken never take part.
 */
package br.com.welletia.datagateway.models.sso

import br.com.welletia.datagateway.models.general.DgUnit

import com.google.gson.annotations.SerializedName

/**
 * The gender property is filled from the JSON key genre, and userPhraseId is a separate field from
 * the nested userPhrase object.
 */
data class DgUser(

        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("name")
        val name: String? = "",

        @SerializedName("email")
        val email: String? = "",

        @SerializedName("active")
        val active: Boolean = false,

        @SerializedName("birthday")
        val birthday: String? = "",

        @SerializedName("token")
        val token: String? = "",

        @SerializedName("company_token")
        val companyToken: String? = "",

        @SerializedName("children")
        val children: List<DgUser> = emptyList(),

        @SerializedName("units")
        val units: List<DgUnit> = emptyList(),

        @SerializedName("phone")
        val phone: String? = "",

        @SerializedName("fractal_id")
        val fractalId: Int = 0,

        @SerializedName("genre")
        val gender: String? = "",

        @SerializedName("facebook_uuid")
        val fbUuid: String? = "",

        @SerializedName("facebook_token")
        val fbToken: String? = "",

        @SerializedName("photo_url")
        val photoUrl: String? = "",

        @SerializedName("taxpayer_number")
        val taxpayerNumber: String? = "",

        @SerializedName("user_phrase")
        val userPhrase: DgUserPhrase? = null,

        @SerializedName("user_phrase_id")
        val userPhraseId: Int = 0,

        @SerializedName("roles")
        val roles: List<DgRole> = listOf()

) {

    companion object {

        const val GENDER_MALE = "male"
        const val GENDER_FEMALE = "female"

    }

    /**
     * The text includes the token and fbToken values and leaves out companyToken, children, units,
     * userPhrase and roles; equals relies on exactly this field list.
     */
    override fun toString(): String {
        return "DgUser(id=$id, name=$name, email=$email, active=$active, birthday=$birthday, " +
                "token=$token, phone=$phone, fractalId=$fractalId, gender=$gender, " +
                "fbUuid=$fbUuid, fbToken=$fbToken, photoUrl=$photoUrl, userPhraseId=$userPhraseId, " +
                "taxpayer_number=$taxpayerNumber)"
    }

    /**
     * Two users with the same id and scalar fields but different roles or children compare equal,
     * because those lists are not in toString.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is DgUser -> other.toString() == toString()
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Only the fields in toString count, as in equals. Int arithmetic wraps on overflow, so
        // the result may be negative; null strings add 0.
        var result = id
        // result already holds id, so for id 2 and a null name this line gives 31 * 2 + 0 = 62.
        result = 31 * result + name.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + birthday.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + phone.hashCode()
        // Int fields are added as they are, since an Int's hash is its own value.
        result = 31 * result + fractalId
        result = 31 * result + gender.hashCode()
        result = 31 * result + fbUuid.hashCode()
        result = 31 * result + fbToken.hashCode()
        result = 31 * result + photoUrl.hashCode()
        result = 31 * result + taxpayerNumber.hashCode()
        result = 31 * result + userPhraseId
        return result
    }

}
