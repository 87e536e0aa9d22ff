/*
 * Holds one programme-guide event parsed from JSON by a Moshi-generated adapter that maps each
 * server key to a field. Five fields have no default and are non-null: channelId, end, id, start
 * and title. If any of them is missing or null, the whole event fails to parse. Every other field
 * is nullable and defaults to null when absent.
 */
package eu.obvano.data.network.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.util.Date

/**
 * start and end are java.util.Date, which Moshi's built-in adapters do not parse, so the Moshi
 * instance used must supply a Date adapter. categoryName is read from the epg_events_serie_name
 * key, and genres from epg_events_categories.
 */
@JsonClass(generateAdapter = true)
data class EventDto(
    @JvmField
    @Json(name = "epg_events_actors") val actors: String? = null,
    @JvmField
    @Json(name = "epg_events_categories_id") val categoryId: Long? = null,
    @JvmField
    @Json(name = "epg_events_serie_name") val categoryName: String? = null,
    @JvmField
    @Json(name = "channels_id") val channelId: Long,
    @JvmField
    @Json(name = "epg_events_desc") val description: String? = null,
    @JvmField
    @Json(name = "epg_events_director") val directors: String? = null,
    @JvmField
    @Json(name = "epg_events_end") val end: Date,
    @JvmField
    @Json(name = "epg_events_episode_num") val episode: String? = null,
    @JvmField
    @Json(name = "follow") val follow: Int? = null,
    @JvmField
    @Json(name = "epg_events_categories") val genres: String? = null,
    @JvmField
    @Json(name = "epg_events_icon") val image: String? = null,
    @JvmField
    @Json(name = "epg_events_icon_height") val imageHeight: Int? = null,
    @JvmField
    @Json(name = "epg_events_icon_width") val imageWidth: Int? = null,
    @JvmField
    @Json(name = "epg_events_imdb_id") val imdbId: String? = null,
    @JvmField
    @Json(name = "epg_events_imdb_rating") val imdbRating: Float? = null,
    @JvmField
    @Json(name = "epg_events_id") val id: Long,
    @JvmField
    @Json(name = "epg_events_origin") val origin: String? = null,
    @JvmField
    @Json(name = "epg_events_rating") val rating: Int? = null,
    @JvmField
    @Json(name = "epg_events_released") val released: String? = null,
    @JvmField
    @Json(name = "epg_events_start") val start: Date,
    @JvmField
    @Json(name = "epg_events_subtitle") val subtitle: String? = null,
    @JvmField
    @Json(name = "epg_events_title") val title: String
)
