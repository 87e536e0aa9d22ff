/*
 * Enumerates the recommendation kinds that Moshi maps to and from JSON strings by constant name.
 */
package eu.obvano.data.model;

import androidx.annotation.Keep;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
@Keep
public enum RecommendationType {

    App,
    Category,
    Channel,
    Genre,
    Image,
    More,
    Recording,
    TV,
    VOD,
    Unknown,
    Youtube

}
