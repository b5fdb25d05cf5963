/*
 * Holds one book comment as Gson reads it from JSON, with its text, rating, author and pinned
 * flag.
 */
package br.com.welletia.datagateway.models.spe

import br.com.welletia.datagateway.models.sso.DgUser
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys content, evaluation and updated_at fill comment, rating and date.
 */
@Suppress("unused")
data class DgBookComment(
    @SerializedName("id") val id: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("content") val comment: String? = "",
    @SerializedName("book_id") val bookId: Int? = 0,
    @SerializedName("evaluation") val rating: Int? = 0,
    @SerializedName("updated_at") val date: String? = "",
    @SerializedName("user") val user: DgUser? = null,
    @SerializedName("pinned") val pinned: Boolean = false
)
