package eu.obvano.data.network.model

import com.squareup.moshi.JsonClass
import json.Json

/**
 * Moshi generates the adapter, so the Kotlin defaults apply when a key is absent; id and name have
 * none and must be present.
 */
@JsonClass(generateAdapter = true)
data class ChannelCategoryDto(
    @Json(name = "channels_categories_description") val description: String? = null,
    @Json(name = "channels_categories_id") val id: Long,
    @Json(name = "channels_categories_image") val image: String? = null,
    @Json(name = "channels_categories_name") val name: String,
    val order: Int = 0
)
