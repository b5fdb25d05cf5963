/*
 * Gson model of a grade; its title comes from the "title" key.
 */
package br.com.welletia.datagateway.models.general

import com.google.gson.annotations.SerializedName

class DgGrade(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?
)
