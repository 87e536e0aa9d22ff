/*
 * A generated Moshi adapter maps a customer JSON object onto this immutable data class, and
 * @JvmField exposes each property as a plain field to Java callers.
 */
package eu.obvano.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Recording length and recording usage fall back to 0 when the JSON leaves them out.
 */
@JsonClass(generateAdapter = true)
data class Customer(@JvmField @Json(name = "customers_id") val id: Long,
                    @JvmField
                    @Json(name = "customers_recommendation_engine_enabled") val isRecommendationEngineEnabled: Boolean,
                    @JvmField
                    @Json(name = "customers_login") val login: String,
                    @JvmField
                    @Json(name = "customers_recording_length") val recordingLength: Int = 0,
                    @JvmField
                    @Json(name = "customers_recording_used") val recordingUsed: Int = 0)
