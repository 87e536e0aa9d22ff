/*
 * Lets Moshi read a Map<String, String?> marked with @ForceMap without breaking the surrounding
 * parse. The factory claims only that annotated type and wraps the next adapter in the chain. The
 * adapter parses through a peeked reader and turns any error into an empty map.
 */
package wb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.obvano.data.network.utils.ForceMap
import com.squareup.moshi.JsonQualifier
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedHashSet

internal class ForceMapAdapter private constructor(
    private val delegate: JsonAdapter<Map<String, String?>>,
) : JsonAdapter<Map<String, String?>>() {
    override fun fromJson(reader: JsonReader): Map<String, String?>? {
        // Parse from a peeked copy, then skip the value in the original reader
        val rawReaderData = reader.peekJson()
        val readerData = try {
            delegate.fromJson(rawReaderData)
        } catch (throwable: Throwable) { // catch any parse error if occurs
            emptyMap() // if parse error occurred return empty map
        }
        // Closing the copy and then skipping the value leaves the original reader just past this
        // value whether parsing succeeded or not.
        rawReaderData.close()
        reader.skipValue()
        return readerData
    }

    override fun toJson(writer: JsonWriter, value: Map<String, String?>?) {
        TODO("Not yet implemented")
    }

    class ForceMapFactory : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: Set<Annotation>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            // Only an exact Map<String, String> match is handled; any other type returns null so
            // other factories can try it.
            if (type != Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
                return null
            // Only handles maps annotated with @ForceMap
            if (annotations.none { it.annotationClass == ForceMap::class }) {
                return null
            }
            // Moshi matches qualifiers only when they carry @JsonQualifier, so this fails fast
            // with IllegalArgumentException otherwise.
            require(ForceMap::class.java.isAnnotationPresent(JsonQualifier::class.java)) {
                "${ForceMap::class.java} is not a JsonQualifier."
            }
            val delegateAnnotations = annotations.firstOrNull {
                it.annotationClass.java == ForceMap::class.java
            }?.let {
                // Without ForceMap, nextAdapter can resolve the plain map adapter.
                Collections.unmodifiableSet(LinkedHashSet(annotations).apply { remove(it) })
            }

            return ForceMapAdapter(
                moshi.nextAdapter(
                    this,
                    type,
                    delegateAnnotations
                )
            )
        }
    }
}
