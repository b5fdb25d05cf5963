/*
 * Gson model of one answer alternative: an id string and its displayed description, both
 * defaulting to empty.
 */
package br.com.welletia.data.sources.question.remote.entities

import com.google.gson.annotations.SerializedName

data class ROption(
        @SerializedName("id") val id: String = "",
        @SerializedName("description") val description: String = ""
)
