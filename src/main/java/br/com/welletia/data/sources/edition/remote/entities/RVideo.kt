/*
 * Nested video entry of an edition, carrying only a description.
 */
package br.com.welletia.data.sources.edition.remote.entities

import com.google.gson.annotations.SerializedName

data class RVideo(
        @SerializedName("description") val description: String = "")
