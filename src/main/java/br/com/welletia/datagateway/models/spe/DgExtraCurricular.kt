/*
 * Describes one extracurricular entry with an id, name, description and a book_count total, read
 * from JSON by Gson.
 */
package br.com.welletia.datagateway.models.spe

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class DgExtraCurricular(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("book_count") val bookCount: Int = 0
)
