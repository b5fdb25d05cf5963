/*
 * Gson model of an uploaded file linked to an answer. Every field has a default, so a missing JSON
 * key leaves zero or empty values.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgFile (
    @SerializedName("id") val id: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("file_file_name") val fileFileName: String = "",
    @SerializedName("file_content_type") val fileContentType: String = "",
    @SerializedName("file_file_size") val fileFileSize: Long = 0L,
    @SerializedName("file_updated_at") val fileUpdatedAt: String = "",
    @SerializedName("lms_answer_id") val lmsAnswerId: Int = 0)
