/*
 * Converts a JSON object with a "data" map and an optional "profilesId" number to a
 * ProfileUpdateBody and back again for Moshi. Reading skips unknown keys and, after endObject,
 * fails only when data is missing. Writing always emits both keys in a fixed order.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateBodyJsonAdapter extends JsonAdapter {
    /**
     * selectName returns the position of a key in this list: 0 for data and 1 for profilesId. The
     * branches in fromJson depend on this order.
     */
    public final JsonReader.Options options = JsonReader.Options.of("data", "profilesId");

    public final JsonAdapter<Map<String, Object>> mapAdapter;
    public final JsonAdapter<Long> longAdapter;

    public ProfileUpdateBodyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Builds the runtime type Map<String, Object> so that Moshi supplies a map adapter whose
        // values are read as generic objects.
        ParameterizedType type = Types.newParameterizedType(Map.class, String.class, Object.class);
        EmptySet noAnnotations = EmptySet.INSTANCE;
        this.mapAdapter = moshi.adapter(type, noAnnotations, "data");
        // The boxed Long.class is requested because profileId may be null.
        this.longAdapter = moshi.adapter(Long.class, noAnnotations, "profileId");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Map<String, Object> data = null;
        Long l = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    data = this.mapAdapter.fromJson(reader);
                    if (data == null) {
                        // The "data_" label appears only in the error message.
                        throw Util.unexpectedNull("data_", "data", reader);
                    }
                } else if (index == 1) {
                    // There is no null check here. An explicit JSON null and a missing profilesId
                    // key both leave the profile id null.
                    l = this.longAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only data is required. The body is built even when l is still null.
        if (data != null) {
            return new ProfileUpdateBody(data, l);
        }
        throw Util.missingProperty("data_", "data", reader);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        ProfileUpdateBody profileUpdateBody = (ProfileUpdateBody) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (profileUpdateBody != null) {
            writer.beginObject();
            writer.name("data");
            this.mapAdapter.toJson(writer, profileUpdateBody.data);
            writer.name("profilesId");
            // A null profileId is handed to the Long adapter rather than being left out, so the
            // key is always written.
            this.longAdapter.toJson(writer, profileUpdateBody.profileId);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Gives a fixed label for this adapter in logs and error messages. The 40 is only a starting
     * buffer size.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ProfileUpdateBody");
        sb.append(')');
        return sb.toString();
    }
}
