package interceptor

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Innermost interceptor of the middleware client: asks for JSON and checks the status at the head
 * of each reply envelope. A status other than [JsonResponseInterceptor.STATUS_OK] is thrown as
 * MwException.fromCode(status, response), so that RenewSessionInterceptor, which runs before this
 * one, can log in again on MwException.Unauthorized (status 103) and retry once.
 */
class HeaderInterceptor(private val moshi: Moshi) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        val response = chain.proceed(request)
        JsonResponseInterceptor.checkStatus(moshi, response, JsonResponseInterceptor.MW)
        return response
    }
}
