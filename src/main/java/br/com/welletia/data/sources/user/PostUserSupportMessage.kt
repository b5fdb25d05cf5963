/*
 * Builds a Gson-serialized support-message body in which the subject and message become attributes
 * inside a "data" object whose type is "users".
 */
package br.com.welletia.data.sources.user

import com.google.gson.annotations.SerializedName

class PostUserSupportMessage(subject: String, message: String) {
    @SerializedName("data")
    val data: Data = Data(
        attributes = Attributes(
            subject = subject,
            message = message
        )
    )

    class Data(
        @SerializedName("type")
        val type: String = "users",
        @SerializedName("attributes")
        val attributes: Attributes
    )

    class Attributes(
        @SerializedName("subject")
        val subject: String,
        @SerializedName("message")
        val message: String
    )
}
