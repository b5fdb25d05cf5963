/*
 * Data class holding id, name, description and book count mapped from JSON; only name is declared
 * nullable.
 */
package br.com.welletia.datagateway.models.spe

import com.google.gson.annotations.SerializedName

data class Dg21thCenturyCompetence(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("book_count")
    val bookCount: Int = 0
)
