package eu.obvano.data.network.model

import com.squareup.moshi.JsonClass
import java.util.Date
import ob.b_2

@JsonClass(generateAdapter = true)
data class VodDto(

    @b_2(name = "vods_actors")
    val actors: List<PersonDto>? = null,

    @b_2(name = "vods_categories_id")
    val categoryId: Long? = null,

    @b_2(name = "categories_name")
    val categoryName: String? = null,

    @b_2(name = "vods_description")
    val description: String? = null,

    @b_2(name = "vods_directors")
    val directors: List<PersonDto>? = null,

    @b_2(name = "vods_duration")
    val duration: Int,

    @b_2(name = "vods_episode")
    val episode: Int? = null,

    val follow: Int? = null,

    @b_2(name = "genres")
    val genres: List<GenreDto>? = null,

    @b_2(name = "vods_id")
    val vodId: Long,

    @b_2(name = "vods_image")
    val image: String? = null,

    @b_2(name = "vods_image_height")
    val imageHeight: Int? = null,

    @b_2(name = "vods_image_width")
    val imageWidth: Int? = null,

    @b_2(name = "vods_imdb_id")
    val imdbId: String? = null,

    @b_2(name = "vods_imdb_rating")
    val imdbRating: Float? = null,

    @b_2(name = "vods_locked")
    val locked: Int,

    @b_2(name = "vods_name")
    val name: String,

    @b_2(name = "vods_rating")
    val rating: Int? = null,

    @b_2(name = "vods_released")
    val released: Date? = null,

    @b_2(name = "vods_season")
    val season: Int? = null

) {
    override fun toString(): String =
        "$actors, categoryId=$categoryId, categoryName=$categoryName, description=$description, " +
            "directors=$directors, duration=$duration, episode=$episode, follow=$follow, genres=$genres" +
            "$vodId, image=$image, imageHeight=$imageHeight, imageWidth=$imageWidth$imdbId, " +
            "imdbRating=$imdbRating, locked=$locked, name=$name, rating=$rating, released=$released, " +
            "season=$season)"
}
