package vb

import eu.obvano.data.model.Profile
import retrofit2.http.POST

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST profile/<method name>`, with an [MwRequestBody]
 * `{"data":{...}}` as body (an empty body for methods without arguments). The reply is
 * `{"status":<int>,"response":<payload>}`; status 1 is success, any other status is turned into an
 * exception by the interceptors, and ApiConverterFactory returns the payload.
 */
interface ProfileService {

    @POST("profile/getProfiles")
    suspend fun getProfiles(): List<Profile>

    /** The same list as [getProfiles]. */
    @POST("profile/findAll")
    suspend fun findAll(): List<Profile>
}
