/*
 * Nested phase entry of an edition: a phase number with the category names it covers.
 */
package br.com.welletia.data.sources.edition.remote.entities

import com.google.gson.annotations.SerializedName

data class RPhase(
        @SerializedName("phase") val phase: Int = 0,
        @SerializedName("categories") val categories: List<String> = emptyList())
