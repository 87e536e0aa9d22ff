package api

import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST heartbeat/<method name>`, with an [MwRequestBody]
 * `{"data":{...}}` as body (an empty body for methods without arguments). The reply is
 * `{"status":<int>,"response":<payload>}`; status 1 is success, any other status is turned into an
 * exception by the interceptors, and ApiConverterFactory returns the payload.
 */
interface HeartbeatService {

    /**
     * Keys: channelsId, devices_hash, devices_identification, isRenewal, type, version, optional
     * audio_language, subtitle_language.
     */
    @POST("heartbeat/send")
    suspend fun send(@Body payload: MwRequestBody)
}
