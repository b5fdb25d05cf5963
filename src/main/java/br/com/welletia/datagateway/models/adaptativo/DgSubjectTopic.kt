/*
 * Gson model of a subject topic with its short name, complete name and item number.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgSubjectTopic(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("complete_name") val completeName: String? = "",
    @SerializedName("item_number") val itemNumber: Int? = 0
)
