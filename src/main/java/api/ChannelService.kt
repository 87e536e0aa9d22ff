package api

import eu.obvano.data.model.Stream
import eu.obvano.data.network.model.ChannelDto
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST channel/<method name>`, with an [MwRequestBody]
 * `{"data":{...}}` as body (an empty body for methods without arguments). The reply is
 * `{"status":<int>,"response":<payload>}`; status 1 is success, any other status is turned into an
 * exception by the interceptors, and ApiConverterFactory returns the payload.
 */
interface ChannelService {

    /** Keys: optional bcastOnly, mcastOnly. */
    @POST("channel/getChannels")
    suspend fun getChannels(@Body payload: MwRequestBody): List<ChannelDto>

    /** Keys: channels_id. */
    @POST("channel/getById")
    suspend fun getById(@Body payload: MwRequestBody): ChannelDto?

    @POST("channel/getStartupChannel")
    suspend fun getStartupChannel(): ChannelDto?

    /**
     * Keys: bb8Ready, bcast, channelsId, devices_hash, devices_identification, mcast,
     * nonpreferredEdgesIds, preferredEdgesIds, type, optional timestamp (epoch seconds).
     */
    @POST("channel/getStream")
    suspend fun getStream(@Body payload: MwRequestBody): Stream

    /** Keys: dvbRegionsNetwork. Returns region id (as text) to region name. */
    @POST("channel/getDvbRegions")
    suspend fun getDvbRegions(@Body payload: MwRequestBody): Map<String, String>
}
