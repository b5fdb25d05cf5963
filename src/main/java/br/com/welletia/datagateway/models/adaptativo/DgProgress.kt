/*
 * Models one progress record for an adaptive activity, read and written as JSON through the
 * SerializedName keys. Timestamps and id sit in the class body, so the data-class equals, hashCode
 * and copy ignore them.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.annotations.SerializedName

data class DgProgress(
        @SerializedName("lms_syllabus_id") val syllabusId: Int? = null,
        @SerializedName("lms_activity_id") val activityId: Int? = null,
        @SerializedName("lms_adaptivity_id") val adaptivityId: Int? = null,
        @SerializedName("content_content_module_id") val moduleId: Int? = null,
        @SerializedName("content_content_module_item_id") val moduleItemId: Int? = null,
        @SerializedName("cheated") val userCheated: Boolean? = false,
        @SerializedName("answers") val answers: List<DgAnswer> = emptyList(),
        @SerializedName("user_user_id") val userId: Int? = null
) {
    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    private var updatedAt: String? = null

    /**
     * Returns updatedAt, or createdAt when updatedAt is null, so a record that was never updated
     * reports its creation time.
     */
    fun getUpdatedAt(): String? {
        return updatedAt ?: createdAt
    }

    fun setUpdatedAt(updatedAt: String?) {
        this.updatedAt = updatedAt
    }

    @SerializedName("id")
    var id : Int? = -1
}
