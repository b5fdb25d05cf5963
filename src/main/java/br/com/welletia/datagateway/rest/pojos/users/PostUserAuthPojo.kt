/*
 * Login request body that takes the password in plain text and stores only its Base64 form, which
 * Gson writes under the password key.
 */
package br.com.welletia.datagateway.rest.pojos.users

import android.util.Base64
import com.google.gson.annotations.SerializedName

class PostUserAuthPojo(@field:SerializedName("user_application_id") val appId: Int,
                       @field:SerializedName("login") val login: String,
                       @field:SerializedName("locale") val locale: String = "pt-BR",
                       pass: String) {

    @SerializedName("password")
    private val password: String

    init {
        // NO_WRAP keeps line breaks out of the result; for example, "ab" becomes "YWI=".
        password = Base64.encodeToString(pass.toByteArray(), Base64.NO_WRAP)
    }
}
