/*
 * Request body holding only a new password, under the JSON key password.
 */
package br.com.welletia.datagateway.rest.pojos.users

import com.google.gson.annotations.SerializedName

class PutUserPasswordPojo
constructor(@field:SerializedName("password") val newPassword: String)
