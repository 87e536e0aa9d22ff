package vb

import eu.obvano.data.model.Customer
import eu.obvano.data.model.QrCodeData
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST customer/<method name>`, with an [MwRequestBody]
 * `{"data":{...}}` as body (an empty body for methods without arguments). The reply is
 * `{"status":<int>,"response":<payload>}`; status 1 is success, any other status is turned into an
 * exception by the interceptors, and ApiConverterFactory returns the payload.
 */
interface CustomerService {

    @POST("customer/getCustomer")
    suspend fun getCustomer(): Customer

    /** Keys: vendorsId. Returns the code to show as a QR code. */
    @POST("customer/requestLoginQrCode")
    suspend fun requestLoginQrCode(@Body payload: MwRequestBody): Long

    /** Keys: code. Fails until the code has been confirmed on a phone. */
    @POST("customer/getQrCodeData")
    suspend fun getQrCodeData(@Body payload: MwRequestBody): QrCodeData
}
