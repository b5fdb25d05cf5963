/*
 * Builds the JSON body for creating an adaptivity from a subject id, an optional title and a list
 * of topic ids.
 */
package br.com.welletia.datagateway.rest.pojos.adaptivities

import com.google.gson.annotations.SerializedName

class PostAdaptivityPojo(
        @SerializedName("education_subject_id") val subjectId: Int,
        @SerializedName("title") val title: String? = null,
        topicIds: List<Int>
) {
    /**
     * topicIds is only a constructor parameter, so Gson never sees it; ids [3, 7] are sent as
     * [{content_topic_id: 3}, {content_topic_id: 7}].
     */
    @SerializedName("adaptivity_topics_attributes")
    val topics: List<ContentTopic> = topicIds.map { ContentTopic(it) }

    class ContentTopic(
            @SerializedName("content_topic_id") val contentTopicId: Int
    )
}
