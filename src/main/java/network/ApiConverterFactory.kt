package network

import interceptor.JsonResponseInterceptor
import com.squareup.moshi.JsonDataException
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converter added before the Moshi converter: reads the reply envelope
 * `{"status":<int>,"response":<payload>}` and hands the payload to the next converter (Moshi) for
 * the declared return type; a JSON null payload gives null. A status other than
 * [JsonResponseInterceptor.STATUS_OK] that no interceptor has caught (clients without one) is thrown
 * as MwException.fromCode(status, response). Request bodies are left to the Moshi converter.
 */
class ApiConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        val payloadConverter = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
        return Converter<ResponseBody, Any?> { value ->
            value.use { body ->
                val envelope = JsonResponseInterceptor.readEnvelope(body.source())
                    ?: throw JsonDataException("The reply is not a {\"status\",\"response\"} envelope")
                if (envelope.status != JsonResponseInterceptor.STATUS_OK) {
                    throw JsonResponseInterceptor.errorFor(JsonResponseInterceptor.MW, envelope.status, envelope.message())
                }
                envelope.response?.let { payload ->
                    payloadConverter.convert(payload.asResponseBody(body.contentType()))
                }
            }
        }
    }
}
