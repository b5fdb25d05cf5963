/*
 * Describes one piece of content as Gson decodes it: an id, a numeric format code, an optional
 * question or schema, a resolution status string and parent contents of the same type.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

/**
 * Without a content_format key the type falls back to TYPE_ETC, and without resolution_status the
 * status falls back to revision.
 */
data class DgContent(
    @SerializedName("id")
    val id: Int? = 0,

    @SerializedName("content_format")
    val contentType: Int? = TYPE_ETC,

    @SerializedName("question")
    val question: DgQuestion? = null,

    @SerializedName("resolution_status")
    val resolutionStatus: String? = RESOLUTION_STATUS_REVISION,

    @SerializedName("schema_content")
    val schemaContent: DgSchemaContent? = null,

    @SerializedName("content_parents")
    val dependencies: List<DgContent> = emptyList(),
) {

    companion object {
        /**
         * Codes compared with contentType, which holds the content_format value.
         */
        const val TYPE_VIDEO: Int = 1
        const val TYPE_AUDIO: Int = 2
        const val TYPE_IMAGE: Int = 3
        const val TYPE_TEXT: Int  = 4
        const val TYPE_LINK: Int  = 5
        const val TYPE_QUESTION: Int = 6
        const val TYPE_HTML5: Int = 7
        const val TYPE_FLV: Int = 8
        const val TYPE_ETC: Int = 9
        const val TYPE_ANIMATION: Int = 10

        const val RESOLUTION_STATUS_REVISION: String = "revision"
        const val RESOLUTION_STATUS_DONE: String = "done"
        const val RESOLUTION_STATUS_REJECTED: String = "reject"
        const val RESOLUTION_STATUS_PENDING: String = "pending"
    }
}
