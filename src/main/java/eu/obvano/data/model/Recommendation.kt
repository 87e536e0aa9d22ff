package eu.obvano.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class Recommendation(
        val action: String? = null,
        @Json(name = "action_type") val actionType: ClickAction? = null,
        @Json(name = "channels_id") val channelId: Long? = null,
        @Json(name = "channels_logo") val channelLogo: String? = null,
        @Json(name = "channels_name") val channelName: String? = null,
        val description: String? = null,
        val duration: Long? = null,
        val end: Date? = null,
        val episode: String? = null,
        val follow: Int? = null,
        val id: Long,
        val image: String? = null,
        @Json(name = "image_height") val imageHeight: Int? = null,
        @Json(name = "image_width") val imageWidth: Int? = null,
        val locked: Int? = null,
        @Json(name = "preferred_offset") val preferredOffset: Int? = null,
        val rating: Int? = null,
        val start: Date? = null,
        val subtitle: String? = null,
        val title: String? = null,
        val type: RecommendationType,
        @Json(name = "youtube_id") val youtubeId: String? = null
) {
    /**
     * Only exactly 1 counts as locked; null, 0 or any other number is unlocked.
     */
    val isLocked = locked == 1

    // A separate Date so that start itself keeps its original value
    val startWithOffset = start?.let {
        // preferredOffset is in seconds and converted to milliseconds; a missing offset counts as
        // 0, e.g. offset 90 moves start 90000 ms later. Null when start is null.
        Date(it.time + TimeUnit.SECONDS.toMillis(preferredOffset?.toLong() ?: 0))
    }
}
