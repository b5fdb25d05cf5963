/*
 * Request body pairing an application id with a role id.
 */
package br.com.welletia.datagateway.rest.pojos.users

import com.google.gson.annotations.SerializedName

class PostPrepareUserPojo(@field:SerializedName("user_application_id") val appId: Int,
                          @field:SerializedName("user_role_id") val roleId: Int)
