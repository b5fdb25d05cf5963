/*
 * Password recovery request carrying the login and a locale that defaults to pt-BR.
 */
package br.com.welletia.datagateway.rest.pojos.users

import com.google.gson.annotations.SerializedName

class PostUserRecoverPassPojo(val login: String,
                              @field:SerializedName("locale") val locale: String = "pt-BR")
