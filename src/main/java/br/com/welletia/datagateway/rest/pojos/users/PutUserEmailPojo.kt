/*
 * Email change body, which sends newEmail under the plain email key.
 */
package br.com.welletia.datagateway.rest.pojos.users

import com.google.gson.annotations.SerializedName

class PutUserEmailPojo(@field:SerializedName("email") val newEmail: String)
