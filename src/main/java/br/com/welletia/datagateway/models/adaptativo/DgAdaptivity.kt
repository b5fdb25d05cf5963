/*
 * Describes an adaptive activity read from JSON: its status, module link and title, with its items
 * grouped into levels through DgAdaptivityLevel and DgAdaptivityItem.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

class DgAdaptivity(
        @field:SerializedName("archived")
        val archived: Boolean,
        @field:SerializedName("status")
        val status: String,
        @field:SerializedName("content_content_module_id")
        val moduleId: Int,
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("title")
        val title: String,
        @field:SerializedName("items_by_level")
        val levels: List<DgAdaptivityLevel>
) {

    companion object {
        /**
         * The status string that marks an activity as ready.
         */
        const val STATUS_READY = "ready"
    }
}
