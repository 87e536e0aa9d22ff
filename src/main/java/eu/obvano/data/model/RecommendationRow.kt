/*
 * Moshi-generated JSON model for one recommendation row: a required id with optional items, focus,
 * title and owner type, which defaults to RecommendationOwner.Unknown(null) when absent.
 */
package eu.obvano.data.model

import com.squareup.moshi.JsonClass
import app.model2.RecommendationOwner

@JsonClass(generateAdapter = true)
data class RecommendationRow(
    @JvmField
    val data: List<Recommendation>? = null,
    @JvmField
    val focus: Int? = null,
    @JvmField
    val id: Long,
    @JvmField
    val title: String? = null,
    @JvmField
    val type: RecommendationOwner? = RecommendationOwner.Unknown(
        null
    ),
)
