/*
 * Body carrying only the activity and classroom ids under their snake_case keys, with no
 * timestamp.
 */
package br.com.welletia.datagateway.rest.pojos.activities

import com.google.gson.annotations.SerializedName

class PutActivityStartPojo(
        @SerializedName("lms_activity_id") val activityId: Int,
        @SerializedName("school_classroom_id") val schoolClassId: Int
)
