/*
 * Request body for a user update with a new password, a phrase id with its answer, and an optional
 * email.
 */
package br.com.welletia.datagateway.rest.pojos.users

import com.google.gson.annotations.SerializedName

class PutUserForProfileCompletionPojo
constructor(@field:SerializedName("password") val newPassword: String,
            @field:SerializedName("user_user_phrase_id") val userPhraseId: Int,
            @field:SerializedName("phrase_answer") val phraseAnswer: String,
            @field:SerializedName("email") val email: String? = null
)
