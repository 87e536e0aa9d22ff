package eu.obvano.data.model

import com.squareup.moshi.JsonClass
import app.model2.RecommendationOwner

/**
 * The type defaults to Unknown(null) when the field is absent.
 */
@JsonClass(generateAdapter = true)
data class RecommendationRow(
    val data: List<Recommendation>? = null,
    val focus: Int? = null,
    val id: Long,
    val title: String? = null,
    val type: RecommendationOwner? = RecommendationOwner.Unknown(
        null
    ),
)
