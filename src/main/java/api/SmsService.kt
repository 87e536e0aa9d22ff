package api

import eu.obvano.data.model.LoginResponse
import eu.obvano.data.model.Portal
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST sms/<method name>`, with an [MwRequestBody]
 * `{"data":{...}}` as body (an empty body for methods without arguments). The reply is
 * `{"status":<int>,"response":<payload>}`; status 1 is success, any other status is turned into an
 * exception by the interceptors, and ApiConverterFactory returns the payload.
 */
interface SmsService {

    /** Keys: login, password, vendors_id. */
    @POST("sms/login")
    suspend fun login(@Body payload: MwRequestBody): LoginResponse

    /** Keys: mac_address, vendors_id. */
    @POST("sms/loginWithMacAddress")
    suspend fun loginWithMacAddress(@Body payload: MwRequestBody): LoginResponse

    /** Keys: motvPortalsId. */
    @POST("sms/getPortal")
    suspend fun getPortal(@Body payload: MwRequestBody): Portal
}
