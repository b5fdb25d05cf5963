/*
 * Gson wrapper for a subject list, which is empty when the key is absent.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgLibrary(
    @SerializedName("subjects") val subjects: List<DgSubject> = emptyList()
)
