package interceptor

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Status check of the SMS back end (sign-in and portal): a reply whose envelope status is not
 * [JsonResponseInterceptor.STATUS_OK] is thrown as the SmsException of that status
 * (SmsException.fromCode). Successful replies pass unchanged; ApiConverterFactory unwraps them.
 */
class JsonErrorInterceptor(private val moshi: Moshi) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        JsonResponseInterceptor.checkStatus(moshi, response, JsonResponseInterceptor.SMS)
        return response
    }
}
