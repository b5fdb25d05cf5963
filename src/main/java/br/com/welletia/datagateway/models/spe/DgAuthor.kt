/*
 * Data class with author id, optional name and book count, mapped from JSON.
 */
package br.com.welletia.datagateway.models.spe

import com.google.gson.annotations.SerializedName

data class DgAuthor(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("book_count")
    val bookCount: Int = 0
)
