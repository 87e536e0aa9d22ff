package app.data.network

import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.model.Stream
import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.network.model.RecordingDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST recording/<method name>`, with an [MwRequestBody]
 * `{"data":{...}}` as body (an empty body for methods without arguments). The reply is
 * `{"status":<int>,"response":<payload>}`; status 1 is success, any other status is turned into an
 * exception by the interceptors, and ApiConverterFactory returns the payload.
 */
interface RecordingService {

    /** Keys: epg_events_id. */
    @POST("recording/addRecording")
    suspend fun addRecording(@Body payload: MwRequestBody): RecordingDto

    /** Keys: epg_events_id. */
    @POST("recording/removeRecording")
    suspend fun removeRecording(@Body payload: MwRequestBody)

    /** Keys: epg_events_id. */
    @POST("recording/fetchRecording")
    suspend fun fetchRecording(@Body payload: MwRequestBody): RecordingDto

    /** The rows of the recordings screen. */
    @POST("recording/getRecommendations")
    suspend fun getRecommendations(): List<RecommendationRow>

    /**
     * Keys: devices_hash, devices_identification, epg_events_id, nonpreferredEdgesIds,
     * preferredEdgesIds, type.
     */
    @POST("recording/getStream")
    suspend fun getStream(@Body payload: MwRequestBody): Stream
}
