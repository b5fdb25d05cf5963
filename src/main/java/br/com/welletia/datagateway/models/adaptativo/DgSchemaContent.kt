/*
 * Describes one stored file or media entry. The size, type and duration fields have no defaults,
 * so Kotlin callers must pass them explicitly.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgSchemaContent(
    @SerializedName("value") val value: String? = null,
    @SerializedName("size") val size: Long,
    @SerializedName("type") val type: String,
    @SerializedName("duration") val duration: Long,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("original_file_name") val originalFileName: String? = null
)
