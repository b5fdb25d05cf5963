/*
 * Request body for creating a school adoption, which Gson writes with snake_case keys for the
 * user, subject, grade, school unit and book ids.
 */
package br.com.welletia.datagateway.rest.pojos.adoptions

import com.google.gson.annotations.SerializedName

/**
 * The status key keeps its property name and is "pending" unless the caller passes another value.
 */
class PostSchoolAdoptionPojo(@field:SerializedName("user_user_id") val userId: Int,
                             @field:SerializedName("education_subject_id") val subjectId: Int,
                             @field:SerializedName("education_grade_id") val gradeId: Int,
                             @field:SerializedName("school_unit_id") val schoolId: Int,
                             @field:SerializedName("book_book_id") val bookId: Int,
                             val status: String = "pending")
