package api

import eu.obvano.data.model.Device
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST device/<method name>`, with an [MwRequestBody]
 * `{"data":{...}}` as body (an empty body for methods without arguments). The reply is
 * `{"status":<int>,"response":<payload>}`; status 1 is success, any other status is turned into an
 * exception by the interceptors, and ApiConverterFactory returns the payload.
 */
interface DeviceService {

    /** Keys: devicesHash, devicesIdentification, optional googleToken. */
    @POST("device/findCurrent")
    suspend fun findCurrent(@Body payload: MwRequestBody): Device

    /**
     * Keys: devicesHash, devicesIdentification, optional devicesDvbCRegionsId,
     * devicesDvbSRegionsId, devicesDvbTRegionsId, devicesDvbT2RegionsId.
     */
    @POST("device/update")
    suspend fun update(@Body payload: MwRequestBody)

    /** Keys: key, signedRequest. Returns the raw Widevine provisioning response. */
    @POST("device/postMwRequest")
    suspend fun postMwRequest(@Body payload: MwRequestBody): String
}
