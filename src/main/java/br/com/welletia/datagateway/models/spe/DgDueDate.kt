/*
 * Pairs a name with a due value, both nullable strings read by Gson.
 */
package br.com.welletia.datagateway.models.spe

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class DgDueDate(
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("due")
    val due: String? = ""
)
