package br.com.welletia.data.sources.user.pojo

import com.google.gson.annotations.SerializedName

/**
 * PostUserAwsPojo of AWS data transfer object
 */
data class PostUserAwsPojo(
    @SerializedName("application_name") val applicationName: String = "opecon_android",
    @SerializedName("platform_type") val platformType: String = "GCM",
    @SerializedName("device_token") val deviceToken: String?,
    @SerializedName("fractal_id") val fractalId: String,
    @SerializedName("register_to_topic") val registerToTopic: Boolean = true,
    @SerializedName("topic_arn") val topicARN: String
)
