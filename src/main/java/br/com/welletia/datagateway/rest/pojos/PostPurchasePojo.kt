/*
 * Body for ProductApi.postPurchase: the Play Store purchase token and plan SKU, plus the user id
 * and the calling app's package, name and version name.
 */
package br.com.welletia.datagateway.rest.pojos

import com.google.gson.annotations.SerializedName

class PostPurchasePojo(
    @SerializedName("purchase_token") val token: String,
    @SerializedName("user_product_plan_sku") val productSku: String,
    @SerializedName("user_user_id") val userId: Int,
    @SerializedName("application_package") val applicationPackage: String,
    @SerializedName("application_name") val applicationName: String,
    @SerializedName("application_version") val applicationVersionName: String
)
