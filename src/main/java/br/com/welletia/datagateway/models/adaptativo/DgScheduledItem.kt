/*
 * Models a scheduled agenda item. Its raw type and subtitle strings are turned into enums without
 * regard to case, and null or unmatched values map to OTHER. The content field stays an untyped
 * JsonObject.
 */
package br.com.welletia.datagateway.models.adaptativo

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class DgScheduledItem(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") internal val subtitle: String?,
    @SerializedName("starts_at") val startsAt: String?,
    @SerializedName("schedule_type") internal val eventType: String?,
    @SerializedName("content") val content: JsonObject?
) {
    enum class Type {
        NOTIFICATION,
        WEBINAR,
        ACTIVITY,
        OTHER
    }

    fun getType(): Type {
        // Uppercases eventType and matches it against enum names, so "webinar" gives WEBINAR,
        // while null or "meeting" gives OTHER.
        return Type.values().find { it.name == eventType?.uppercase() } ?: Type.OTHER
    }

    enum class Subtitle {
        OPEN,
        FINISHED,
        UNFINISHED,
        TIMED_OUT,
        OTHER
    }

    fun getSubtitleType(): Subtitle {
        return Subtitle.values().find { it.name == subtitle?.uppercase() } ?: Subtitle.OTHER
    }
}
