/*
 * Holds the extra profile fields of a remote user, with Gson reading each property from the JSON
 * key named in its SerializedName annotation.
 */
package br.com.welletia.data.sources.user.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string except ci, which defaults to null.
 */
class RAdditionalData(@SerializedName("motherName") val motherName: String = "",
                      @SerializedName("zipcode") val zipcode: String = "",
                      @SerializedName("street") val street: String = "",
                      @SerializedName("complement") val complement: String = "",
                      @SerializedName("number") val number: String = "",
                      @SerializedName("neighborhood") val neighborhood: String = "",
                      @SerializedName("ci") val ci: String? = null)
