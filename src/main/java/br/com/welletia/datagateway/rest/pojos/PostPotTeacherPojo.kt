/*
 * Request body linking a user to a subject, grade and school unit. appId defaults to null, which
 * Gson at its default settings leaves out of the JSON.
 */
package br.com.welletia.datagateway.rest.pojos

import com.google.gson.annotations.SerializedName

class PostPotTeacherPojo(
    @SerializedName("user_user_id") val userId: Int,
    @SerializedName("education_subject_id") val subjectId: Int,
    @SerializedName("education_grade_id") val gradeId: Int,
    @SerializedName("school_unit_id") val unitId: Int,
    @SerializedName("user_application_id") val appId: Int? = null
)
