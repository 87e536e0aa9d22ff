/*
 * Holds one channel category parsed from JSON by a Moshi-generated adapter. Parsing fails if id or
 * name is absent or null. order has no @Json name, so it is read from the key "order" and is 0
 * when missing.
 */
package eu.obvano.data.network.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ChannelCategoryDto(
    @JvmField
    @Json(name = "channels_categories_description") val description: String? = null,
    @JvmField
    @Json(name = "channels_categories_id") val id: Long,
    @JvmField
    @Json(name = "channels_categories_image") val image: String? = null,
    @JvmField
    @Json(name = "channels_categories_name") val name: String,
    @JvmField
    val order: Int = 0
)
