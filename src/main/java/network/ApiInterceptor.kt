package network

import com.squareup.moshi.Moshi
import interceptor.JsonResponseInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Status check of the provider lookup client ("MwProvider", no session): asks for JSON and throws
 * MwException.fromCode(status, response) for a reply whose envelope status is not
 * [JsonResponseInterceptor.STATUS_OK], e.g. UnknownMac (4102) or UnknownProvider (4100).
 */
class ApiInterceptor(private val moshi: Moshi) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        val response = chain.proceed(request)
        JsonResponseInterceptor.checkStatus(moshi, response, JsonResponseInterceptor.MW)
        return response
    }
}
