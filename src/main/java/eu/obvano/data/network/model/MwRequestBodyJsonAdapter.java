/*
 * Reads and writes MwRequestBody as a JSON object whose single "data" key holds an object decoded
 * into Map<String, Object>. fromJson skips other keys and throws if "data" is absent or null.
 * toJson writes only that key and refuses a null body.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

public final class MwRequestBodyJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Map<String, Object>> dataAdapter;
    public final JsonReader.Options options;

    public MwRequestBodyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("data");
        // Builds the runtime type Map<String, Object> so Moshi supplies a map adapter whose values
        // go through its Object adapter.
        ParameterizedType newParameterizedType = Types.newParameterizedType(Map.class, String.class, Object.class);
        EmptySet annotations = EmptySet.INSTANCE;
        this.dataAdapter = moshi.adapter(newParameterizedType, annotations, "data");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Map<String, Object> map = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // If "data" appears twice, the later value replaces the earlier one.
                map = this.dataAdapter.fromJson(reader);
                if (map == null) {
                    throw Util.unexpectedNull("data", "data", reader);
                }
            }
        }
        reader.endObject();
        // Null and absence fail differently: a JSON null throws inside the loop through
        // unexpectedNull, and an absent key reaches missingProperty below.
        if (map != null) {
            return new MwRequestBody(map);
        }
        throw Util.missingProperty("data", "data", reader);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        MwRequestBody mwRequestBody = (MwRequestBody) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (mwRequestBody != null) {
            writer.beginObject();
            writer.name("data");
            // The map is passed unchanged to the map adapter, which writes each entry as a member
            // of the nested object.
            this.dataAdapter.toJson(writer, mwRequestBody.data);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MwRequestBody");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
