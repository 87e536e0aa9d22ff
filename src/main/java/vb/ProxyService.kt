package vb

import eu.obvano.data.model.WidevineProxyBody
import eu.obvano.data.model.WidevineProxyResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST proxy/<method name>` on the DRM URL of the
 * stream. The body is the [WidevineProxyBody] itself, not wrapped in `{"data":...}`. The reply is
 * `{"status":<int>,"response":<payload>}`; JsonResponseInterceptor checks the status and hands the
 * payload to the Moshi converter.
 */
interface ProxyService {

    @POST("proxy/widevineLicense")
    suspend fun widevineLicense(@Body body: WidevineProxyBody): WidevineProxyResponse
}
