/*
 * Maps one JSON entry of an adaptive level to a module item id and its position.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

class DgAdaptivityItem(
        @field:SerializedName("content_content_module_item_id")
        val moduleItemId: Int,
        @field:SerializedName("position")
        val position: Int
)
