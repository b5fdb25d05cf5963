/*
 * Builds the request body that sends a token as datagateway_token under data.attributes, with type
 * set to "sessions" by default.
 */
package br.com.welletia.data.sources.user.pojo

import com.google.gson.annotations.SerializedName

class PostAuthSapientiaUserPojo(token: String) {

    @SerializedName("data")
    val data = Data(attributes = Attributes(token))


    class Data(
        @SerializedName("type") val type: String = "sessions",
        @SerializedName("attributes") val attributes: Attributes
    )

    class Attributes(
        @SerializedName("datagateway_token") val dataGatewayToken: String
    )
}
