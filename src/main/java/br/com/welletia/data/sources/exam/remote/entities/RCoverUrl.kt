/*
 * Holds the id and relative url of an exam's cover image, decoded through Gson.
 */
package br.com.welletia.data.sources.exam.remote.entities

import com.google.gson.annotations.SerializedName

data class RCoverUrl (

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("url")
    val url: String = ""
)
