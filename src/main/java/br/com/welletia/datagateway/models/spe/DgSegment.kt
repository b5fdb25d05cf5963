/*
 * Gson model of a segment; id is non-nullable, the title may be null.
 */
package br.com.welletia.datagateway.models.spe

import com.google.gson.annotations.SerializedName

class DgSegment(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?
)
