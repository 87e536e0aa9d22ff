package app.data.network

import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.model.Stream
import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.network.model.VodDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST vod/<method name>`, with an [MwRequestBody]
 * `{"data":{...}}` as body (an empty body for methods without arguments). The reply is
 * `{"status":<int>,"response":<payload>}`; status 1 is success, any other status is turned into an
 * exception by the interceptors, and ApiConverterFactory returns the payload.
 */
interface VodService {

    /** Keys: vodsId. */
    @POST("vod/getVod")
    suspend fun getVod(@Body payload: MwRequestBody): VodDto

    /**
     * Keys: devices_hash, devices_identification, nonpreferredEdgesIds, preferredEdgesIds, type,
     * vodsId.
     */
    @POST("vod/getStream")
    suspend fun getStream(@Body payload: MwRequestBody): Stream

    /** Keys: optional genresId. The rows (ids and titles) of the VOD homepage or of a genre. */
    @POST("vod/getRecommendationRows")
    suspend fun getRecommendationRows(@Body payload: MwRequestBody): List<RecommendationRow>

    /** Keys: all, genresId, optional subGenresId. One row with its items. */
    @POST("vod/getRecommendationRow")
    suspend fun getRecommendationRow(@Body payload: MwRequestBody): RecommendationRow
}
