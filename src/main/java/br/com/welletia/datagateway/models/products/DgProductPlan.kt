/*
 * Describes a purchasable plan read by Gson from JSON, with price, currency and SKU; frequency and
 * option are plain strings compared against the constants below.
 */
package br.com.welletia.datagateway.models.products

import com.google.gson.annotations.SerializedName

class DgProductPlan(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("sku")
    val sku: String? = "",
    @SerializedName("frequency")
    val frequency: String? = "",
    @SerializedName("currency")
    val currency: String? = "",
    @SerializedName("price")
    val price: Float? = 0f,
    @SerializedName("option")
    val option: String? = ""
) {
    companion object {
        /**
         * Values expected in frequency; nothing in this class checks that the field holds one of
         * them.
         */
        const val FREQUENCY_ANNUALLY = "annually"
        const val FREQUENCY_SEMESTERLY = "semesterly"
        const val FREQUENCY_TRIMESTERLY = "trimesterly"
        const val FREQUENCY_MONTHLY = "monthly"

        /**
         * Values expected in option, kept as plain strings like the frequency constants.
         */
        const val OPTION_CREDIT = "credit"
        const val OPTION_SIGNATURE = "signature"
        const val OPTION_SINGLE_PAYMENT = "single_payment"
    }
}
