/*
 * Gson model of one module entry. It can hold content or a nested module, along with progress and
 * a cheated flag.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgModuleItem (
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("module_item_type") val moduleItemType: Int? = 0,
    @SerializedName("content") val content: DgContent? = null,
    @SerializedName("module") val module: DgModule? = null,
    @SerializedName("cheated") val userCheated: Boolean? = false,
    @SerializedName("progress") val progress: DgProgress? = null){

    /**
     * These are the values compared against moduleItemType: 1 means a content entry and 2 means a
     * nested module.
     */
    companion object {
        const val TYPE_CONTENT = 1
        const val TYPE_MODULE = 2
    }
}
