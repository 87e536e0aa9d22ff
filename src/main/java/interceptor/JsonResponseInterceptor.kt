package interceptor

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.network.exceptions.SmsException
import eu.obvano.data.network.model.MwStatusEnvelope
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import java.io.IOException

/**
 * Checks the envelope `{"status":<int>,"response":<payload>}` of each reply and then replaces the
 * body with the payload alone, for clients whose Retrofit has no ApiConverterFactory (the Widevine
 * proxy). [api] says which exceptions a failed status becomes: [MW] (MwException) or [SMS]
 * (SmsException). Throwing here, inside the OkHttp chain, lets RenewSessionInterceptor (added
 * before this one) catch MwException.Unauthorized and retry with a new token.
 */
class JsonResponseInterceptor(
    private val moshi: Moshi,
    private val api: Int,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        checkStatus(moshi, response, api)
        val body = response.body ?: return response
        val contentType = body.contentType()
        if (contentType?.subtype != "json") return response
        val text = body.string()
        // A body that is not an envelope is passed on unchanged; an absent payload becomes null.
        val envelope = readEnvelope(Buffer().writeUtf8(text))
        val unwrapped = if (envelope == null) text else envelope.response?.readUtf8() ?: "null"
        return response.newBuilder()
            .body(unwrapped.toResponseBody(contentType))
            .build()
    }

    /**
     * The envelope of a reply: its status and the raw JSON of its payload (null when the payload
     * is absent or JSON null).
     */
    class Envelope(val status: Int, val response: Buffer?) {

        /** The payload as message text: a JSON string as its value, anything else as its JSON. */
        fun message(): String? = response?.let { payload ->
            val copy = payload.copy()
            if (copy.size > 0 && copy[0] == '"'.code.toByte()) JsonReader.of(copy).nextString() else copy.readUtf8()
        }
    }

    companion object {
        /** The status of a successful reply. */
        const val STATUS_OK = 1

        /** The SMS (sign-in and portal) back end: a failed status becomes SmsException. */
        const val SMS = 0

        /** The middleware back end: a failed status becomes MwException. */
        const val MW = 1

        /** The exception for a failed [status] of the given back end. */
        fun errorFor(api: Int, status: Int, response: String?): IOException =
            if (api == SMS) SmsException.fromCode(status, response) else MwException.fromCode(status, response)

        /**
         * Throws the exception for the reply's status when the reply is an envelope whose status is
         * not [STATUS_OK]. Other replies (not JSON, no status) are left to the converters.
         */
        fun checkStatus(moshi: Moshi, response: Response, api: Int) {
            val contentType = response.body?.contentType() ?: return
            if (contentType.subtype != "json") return
            val envelope = try {
                moshi.adapter(MwStatusEnvelope::class.java).fromJson(response.peekBody(Long.MAX_VALUE).source())
            } catch (e: JsonDataException) {
                null
            } catch (e: IOException) {
                null
            } ?: return
            if (envelope.status != STATUS_OK) {
                val message = envelope.response?.let { it as? String ?: moshi.adapter(Any::class.java).toJson(it) }
                throw errorFor(api, envelope.status, message)
            }
        }

        /**
         * Reads an envelope, keeping the payload as raw JSON so that the payload's own adapter reads
         * it exactly as sent. Returns null when [source] is not a JSON object with a status.
         */
        fun readEnvelope(source: BufferedSource): Envelope? {
            val reader = JsonReader.of(source)
            return try {
                if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) return null
                var status: Int? = null
                var payload: Buffer? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "status" -> status = reader.nextInt()
                        "response" -> if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull<Any>()
                        } else {
                            payload = Buffer().also { buffer -> reader.nextSource().use { buffer.writeAll(it) } }
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                status?.let { Envelope(it, payload) }
            } catch (e: JsonDataException) {
                null
            } catch (e: IOException) {
                // Not JSON (JsonEncodingException) or cut short.
                null
            }
        }
    }
}
