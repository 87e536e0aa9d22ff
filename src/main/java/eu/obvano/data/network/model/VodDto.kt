/*
 * Describes one video-on-demand item parsed from JSON by a Moshi-generated adapter, mapping
 * snake_case keys such as vods_id onto Kotlin properties; follow is the only property read under
 * its own name. Most properties are nullable with null defaults, so absent keys leave them null.
 */
package eu.obvano.data.network.model

import com.squareup.moshi.JsonClass
import java.util.Date
import com.squareup.moshi.Json as b_2

/**
 * The generated adapter requires duration, vodId, locked and name because they are non-null with
 * no default, so a payload lacking any of them fails to parse rather than yielding a partial
 * object.
 */
@JsonClass(generateAdapter = true)
data class VodDto(

    @b_2(name = "vods_actors")
    @JvmField
    val actors: List<PersonDto>? = null,

    @b_2(name = "vods_categories_id")
    @JvmField
    val categoryId: Long? = null,

    @b_2(name = "categories_name")
    @JvmField
    val categoryName: String? = null,

    @b_2(name = "vods_description")
    @JvmField
    val description: String? = null,

    @b_2(name = "vods_directors")
    @JvmField
    val directors: List<PersonDto>? = null,

    @b_2(name = "vods_duration")
    @JvmField
    val duration: Int,

    @b_2(name = "vods_episode")
    @JvmField
    val episode: Int? = null,

    @JvmField
    val follow: Int? = null,

    @b_2(name = "genres")
    @JvmField
    val genres: List<GenreDto>? = null,

    @b_2(name = "vods_id")
    @JvmField
    val vodId: Long,

    @b_2(name = "vods_image")
    @JvmField
    val image: String? = null,

    @b_2(name = "vods_image_height")
    @JvmField
    val imageHeight: Int? = null,

    @b_2(name = "vods_image_width")
    @JvmField
    val imageWidth: Int? = null,

    @b_2(name = "vods_imdb_id")
    @JvmField
    val imdbId: String? = null,

    @b_2(name = "vods_imdb_rating")
    @JvmField
    val imdbRating: Float? = null,

    @b_2(name = "vods_locked")
    @JvmField
    val locked: Int,

    @b_2(name = "vods_name")
    @JvmField
    val name: String,

    @b_2(name = "vods_rating")
    @JvmField
    val rating: Int? = null,

    @b_2(name = "vods_released")
    @JvmField
    val released: Date? = null,

    @b_2(name = "vods_season")
    @JvmField
    val season: Int? = null

) {
    // Replaces the data-class string with one that joins every property in declaration order, with
    // nested lists printed through their elements' own toString.
    override fun toString(): String =
        "$actors, categoryId=$categoryId, categoryName=$categoryName, description=$description, " +
            "directors=$directors, duration=$duration, episode=$episode, follow=$follow, genres=$genres" +
            "$vodId, image=$image, imageHeight=$imageHeight, imageWidth=$imageWidth$imdbId, " +
            "imdbRating=$imdbRating, locked=$locked, name=$name, rating=$rating, released=$released, " +
            "season=$season)"
}
