package service

import eu.obvano.data.model.LockedAssetPlaceholder
import eu.obvano.data.model.Vendor
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST vendor/<method name>`, with an [MwRequestBody]
 * `{"data":{...}}` as body (an empty body for methods without arguments). The reply is
 * `{"status":<int>,"response":<payload>}`; status 1 is success, any other status is turned into an
 * exception by the interceptors, and ApiConverterFactory returns the payload.
 */
interface VendorService {

    /** Keys: vendors_id. */
    @POST("vendor/getVendor")
    suspend fun getVendor(@Body payload: MwRequestBody): Vendor

    /** Keys: channelsId. */
    @POST("vendor/getLockedChannelPlaceholder")
    suspend fun getLockedChannelPlaceholder(@Body payload: MwRequestBody): LockedAssetPlaceholder

    /** Keys: vodsId. */
    @POST("vendor/getLockedVodPlaceholder")
    suspend fun getLockedVodPlaceholder(@Body payload: MwRequestBody): LockedAssetPlaceholder
}
