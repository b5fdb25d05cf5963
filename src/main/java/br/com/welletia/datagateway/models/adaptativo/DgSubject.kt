/*
 * Gson model of a subject; the Kotlin property title is filled from the JSON key "name".
 */
package br.com.welletia.datagateway.models.adaptativo

import br.com.welletia.datagateway.models.general.DgBook
import com.google.gson.annotations.SerializedName

data class DgSubject(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("name") val title: String? = "",
    @SerializedName("books") val books: List<DgBook> = emptyList()
)
