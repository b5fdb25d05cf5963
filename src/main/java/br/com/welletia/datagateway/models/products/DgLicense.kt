/*
 * Carries license data read by Gson from JSON: id, expiry date and flag, days left, purchase
 * source and a nested DgProductPlan.
 */
package br.com.welletia.datagateway.models.products

import com.google.gson.annotations.SerializedName

class DgLicense(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("expiration_date")
    val expirationDate: String? = "",
    @SerializedName("expired")
    val isExpired: Boolean? = false,
    @SerializedName("days_to_expire")
    val daysToExpire: Int? = 0,
    @SerializedName("purchase_source")
    val purchaseSource: String? = "",
    @SerializedName("user_product_plan")
    val userProductPlan: DgProductPlan? = null
) {
    /**
     * Known purchaseSource values; the field itself is a plain String, so other values are not
     * rejected.
     */
    companion object {
        const val SOURCE_PLAYSTORE = "playstore"
        const val SOURCE_APPSTORE = "appstore"
    }
}
