/*
 * Moshi-generated JSON model describing one playable stream, with its tracks, DRM entries, video
 * profiles and timing fields. After parsing, the init-time properties derive values from the raw
 * fields: profiles allowed by allowedTracks, default tracks, a resolution range, and seek and
 * preview windows in milliseconds. These properties are initialized in declaration order, so a
 * derived value must stay below the values it reads. For example, previewEndMs reads
 * previewOffsetMs.
 */
package eu.obvano.data.model

import android.util.Size
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.obvano.data.network.utils.ForceBoolean
import eu.obvano.data.network.utils.ForceMap
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class Stream(
    @Json(name = "adVmap")
    @JvmField
    val adVmapUrl: String?,
    @JvmField
    val allowedTracks: String?,
    @Json(name = "audio")
    @JvmField
    val audios: List<Track>,
    @JvmField
    val bbToken: String?,
    @Json(name = "broadcast_parameters")
    @JvmField
    val broadcastParameters: BroadcastParameters?,
    @ForceMap
    @JvmField
    val drms: Map<String, String>,
    @Json(name = "edgesId")
    @JvmField
    val edgeId: Long?,
    @Json(name = "vendors_multicast_unicast_fallback")
    @JvmField
    val fallbackToUnicastDuration: Long? = 5,
    @Json(name = "vendors_buffer_for_multicast_playback_ms")
    @JvmField
    val bufferForMulticastPlaybackMs: Int?,
    @JvmField
    val follow: Int?,
    @JvmField
    val hasCeaCaptions: Boolean = false,
    @Json(name = "interlaced")
    @JvmField
    val isInterlaced: Boolean = false,
    @ForceBoolean
    @JvmField
    val isPinProtected: Boolean = false,
    @Json(name = "allowSeek")
    @JvmField
    val isSeekAllowed: Boolean,
    @JvmField
    val offset: Int?,
    @JvmField
    val manifestType: StreamFormat?,
    @Json(name = "marlin")
    @ForceBoolean
    @JvmField
    val isMarlin: Boolean = false,
    @JvmField
    val marlinContentId: String?,
    @JvmField
    val previewDuration: Int? = null,
    @Json(name = "remoteChannelsUnicastId")
    @JvmField
    val remoteChannelUnicastId: Long?,
    @JvmField
    val streamType: DeliveryType,
    @Json(name = "subtitle")
    @JvmField
    val subtitles: List<Track>,
    @Json(name = "thumbnails")
    @JvmField
    val thumbnailsManifest: ThumbnailsManifest?,
    @Json(name = "type")
    @JvmField
    val type: StreamType,
    @JvmField
    val url: String?,
    @JvmField
    val videoProfiles: List<VideoProfile>,
) {

    // maxPixels has only a getter and no backing field, so reading it here is valid even though it
    // is declared later. With "SD_ONLY", a 720x576 profile (414,720 pixels) passes and a 1280x720
    // profile (921,600) is dropped.
    @JvmField
    val eligibleVideoProfiles: List<VideoProfile> =
        videoProfiles.filter { it.width * it.height <= maxPixels }

    private val maxPixels: Long
        get() = when (allowedTracks) {
            "SD_ONLY" -> 432 * 1024 // SD
            "SD_HD" -> 1920 * 1080 // HD
            "SD_UHD1" -> 4096 * 2160 // UHD
            else -> Long.MAX_VALUE // no restrictions
        }

    // Picks the first audio track flagged as default, or null if none is flagged.
    @JvmField
    val defaultAudio: Track? = audios.firstOrNull { it.isDefault }

    @JvmField
    val defaultSubtitle: Track? = subtitles.firstOrNull { it.isDefault }

    // The constructor default of 5 seconds becomes 5000 ms, and a null value stays null.
    @JvmField
    val fallbackToUnicastDurationMs = fallbackToUnicastDuration?.let { TimeUnit.SECONDS.toMillis(it) }

    // Takes the eligible profile with the largest pixel area, and on a tie the first such profile.
    // With no eligible profiles, both this and minResolution fall back to Int.MAX_VALUE in each
    // dimension.
    @JvmField
    val maxResolution =
        eligibleVideoProfiles.maxByOrNull { it.width * it.height }
            ?.let {
                Size(
                    it.width,
                    it.height
                )
            }
            ?: Size(Int.MAX_VALUE, Int.MAX_VALUE)

    @JvmField
    val minResolution =
        eligibleVideoProfiles.minByOrNull { it.width * it.height }
            ?.let {
                Size(
                    it.width,
                    it.height
                )
            }
            ?: Size(Int.MAX_VALUE, Int.MAX_VALUE)

    // -1 when no seek window is known
    @JvmField
    val seekWindowMs: Long = when {
        // A recording gets a zero window regardless of follow or offset.
        type == StreamType.Recording -> 0
        // follow takes precedence over offset, and values of zero or below are ignored. For
        // example, follow 30 gives 30,000 ms.
        follow != null && follow > 0 -> TimeUnit.SECONDS.toMillis(follow.toLong())
        offset != null && offset > 0 -> TimeUnit.SECONDS.toMillis(offset.toLong())
        else -> -1
    }


    // Live streams start previews at 0. Other types use follow, then offset, in seconds, or 0 when
    // neither is positive.
    @JvmField
    val previewOffsetMs: Long = if (type == StreamType.Live) {
        0
    } else {
        when {
            follow != null && follow > 0 -> TimeUnit.SECONDS.toMillis(follow.toLong())
            offset != null && offset > 0 -> TimeUnit.SECONDS.toMillis(offset.toLong())
            else -> 0
        }
    }

    // Null when there is no previewDuration. For a non-live stream with previewDuration 120 and
    // follow 30, the result is 150,000 ms.
    @JvmField
    val previewEndMs = previewDuration?.let { TimeUnit.SECONDS.toMillis(it.toLong()) + previewOffsetMs }

    // Looks up the entry for the Widevine key system ID, and is null if the map has no such key.
    @JvmField
    val widevineDrm = drms["com.widevine.alpha"]

    /** streamType under the names StreamRouter switches on (CLOUD, TRANSMITTER, MEDIA_SERVER). */
    @JvmField
    val delivery: app.player.route.DeliveryType? = app.player.route.DeliveryType.of(streamType)
}
