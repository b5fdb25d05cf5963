/*
 * Links an adoption id and status string to an optional DgBook, read by Gson from JSON.
 */
package br.com.welletia.datagateway.models.spe

import br.com.welletia.datagateway.models.general.DgBook

import com.google.gson.annotations.SerializedName

data class DgAdoption(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("book")
    val book: DgBook? = null
) {
    /**
     * Status values; status is a plain String, so values outside this set pass through unchanged.
     */
    companion object {
        const val STATUS_PENDING = "pending"
        const val STATUS_APPROVED_COORDINATOR = "approved_coordinator"
        const val STATUS_APPROVED_DIRECTOR = "approved_director"
        const val STATUS_SENT = "sent"
        const val STATUS_REJECTED = "rejected"
    }
}
