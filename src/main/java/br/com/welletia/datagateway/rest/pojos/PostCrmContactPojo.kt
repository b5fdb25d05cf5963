/*
 * Request body carrying a user id, subject and message under the snake_case keys given in
 * @SerializedName.
 */
package br.com.welletia.datagateway.rest.pojos

import com.google.gson.annotations.SerializedName

class PostCrmContactPojo(
    @SerializedName("user_user_id") val userId: Int,
    @SerializedName("subject") val subject: String,
    @SerializedName("message") val message: String
)
