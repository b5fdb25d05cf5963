/*
 * Password reset request. Because locale comes before password, callers that keep the default
 * locale must pass password by name.
 */
package br.com.welletia.datagateway.rest.pojos.users

import com.google.gson.annotations.SerializedName

class PostUserResetPassPojo(@field:SerializedName("fractal_id") val fractalId: Int,
                            @field:SerializedName("secret_answer") val secretAnswer: String,
                            @field:SerializedName("locale") val locale: String = "pt-BR",
                            val password: String)
