/*
 * Carries one recommendation entry from JSON in which almost every field is optional except id and
 * type. Two derived values are computed once at construction from the raw fields: a locked flag
 * and a start time shifted by the preferred offset.
 */
package eu.obvano.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class Recommendation(
        @JvmField
        val action: String? = null,
        @JvmField
        @Json(name = "action_type") val actionType: ClickAction? = null,
        @JvmField
        @Json(name = "channels_id") val channelId: Long? = null,
        @JvmField
        @Json(name = "channels_logo") val channelLogo: String? = null,
        @JvmField
        @Json(name = "channels_name") val channelName: String? = null,
        @JvmField
        val description: String? = null,
        @JvmField
        val duration: Long? = null,
        @JvmField
        val end: Date? = null,
        @JvmField
        val episode: String? = null,
        @JvmField
        val follow: Int? = null,
        @JvmField
        val id: Long,
        @JvmField
        val image: String? = null,
        @JvmField
        @Json(name = "image_height") val imageHeight: Int? = null,
        @JvmField
        @Json(name = "image_width") val imageWidth: Int? = null,
        @JvmField
        val locked: Int? = null,
        @JvmField
        @Json(name = "preferred_offset") val preferredOffset: Int? = null,
        @JvmField
        val rating: Int? = null,
        @JvmField
        val start: Date? = null,
        @JvmField
        val subtitle: String? = null,
        @JvmField
        val title: String? = null,
        @JvmField
        val type: RecommendationType,
        @JvmField
        @Json(name = "youtube_id") val youtubeId: String? = null
) {
    /**
     * Only a locked value of exactly 1 counts as locked; null, 0 or any other number gives false.
     */
    @JvmField
    val isLocked = locked == 1

    // A separate Date so that start itself keeps its original value
    @JvmField
    val startWithOffset = start?.let {
        // The offset is in seconds and defaults to 0 when absent. For example, a start of
        // 1,000,000 ms with an offset of 30 gives 1,030,000 ms, and a null start yields null.
        Date(it.time + TimeUnit.SECONDS.toMillis(preferredOffset?.toLong() ?: 0))
    }
}
