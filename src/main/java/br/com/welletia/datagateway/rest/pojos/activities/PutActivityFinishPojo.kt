/*
 * Body carrying the activity and classroom ids with finishedAt as a preformatted string, so the
 * caller chooses the date format.
 */
package br.com.welletia.datagateway.rest.pojos.activities

import com.google.gson.annotations.SerializedName

class PutActivityFinishPojo(
        @SerializedName("lms_activity_id") val activityId: Int,
        @SerializedName("school_classroom_id") val schoolClassId: Int,
        @SerializedName("finished_at") val finishedAt: String
)
