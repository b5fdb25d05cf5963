/*
 * Links one grade to one subject under a required numeric id; grade and subject stay null when
 * absent.
 */
package br.com.welletia.datagateway.models.spe

import br.com.welletia.datagateway.models.adaptativo.DgSubject
import br.com.welletia.datagateway.models.general.DgGrade
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class DgGradeSubject (
    @SerializedName("id") val id: Int,
    @SerializedName("grade") val grade: DgGrade? = null,
    @SerializedName("subject") val subject: DgSubject? = null
)
