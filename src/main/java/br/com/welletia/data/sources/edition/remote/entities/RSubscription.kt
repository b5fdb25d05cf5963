/*
 * Nested registration entry of an edition, read from the "inscriptions" array; confirmedAt is the
 * only field here whose default is null.
 */
package br.com.welletia.data.sources.edition.remote.entities

import com.google.gson.annotations.SerializedName

data class RSubscription(
        @SerializedName("registrable_type") val registrableType: String = "",
        @SerializedName("confirmed_at") val confirmedAt: String? = null,
        @SerializedName("confirmation_token") val confirmationToken: String = "",
        @SerializedName("category") val category: String = "")
