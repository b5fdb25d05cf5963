/*
 * Groups the DgAdaptivityItem entries that share one level number in an adaptive activity.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

class DgAdaptivityLevel(
        @field:SerializedName("items")
        val items: List<DgAdaptivityItem>,
        @field:SerializedName("level")
        val level: Int
)
