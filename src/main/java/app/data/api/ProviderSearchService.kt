package app.data.api

import eu.obvano.data.model.Provider
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST providerSearch/<method name>`. The one
 * argument of this service is a plain value, so it travels as the query parameter `name` instead
 * of an MwRequestBody. The reply is `{"status":<int>,"response":<payload>}`; status 1 is success,
 * and ApiConverterFactory returns the payload or throws MwException for any other status.
 */
interface ProviderSearchService {

    @POST("providerSearch/findByName")
    suspend fun findByName(@Query("name") name: String): Provider
}
