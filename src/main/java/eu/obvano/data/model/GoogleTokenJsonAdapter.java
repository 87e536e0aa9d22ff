/*
 * Converts a JSON object with a single "id_token" string to a GoogleToken and back again for
 * Moshi. Any other keys are skipped while reading, and the value is written back under the same
 * key.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleTokenJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;

    public GoogleTokenJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("id_token");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "idToken");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String idToken = null;
        // A repeated id_token key overwrites the earlier value. An object with no keys at all ends
        // with the missing-property error below.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                // Skipping the value as well as the name keeps the reader lined up on the next
                // key.
                reader.skipValue();
            } else if (index == 0) {
                idToken = this.stringAdapter.fromJson(reader);
                // An explicit JSON null for id_token is rejected here, separately from the key
                // being absent.
                if (idToken == null) {
                    throw Util.unexpectedNull("idToken", "id_token", reader);
                }
            }
        }
        reader.endObject();
        if (idToken != null) {
            return new GoogleToken(idToken);
        }
        throw Util.missingProperty("idToken", "id_token", reader);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        GoogleToken token = (GoogleToken) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null token is refused. To write JSON null, the caller must wrap this adapter with
        // nullSafe().
        if (token == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id_token");
        this.stringAdapter.toJson(writer, token.idToken);
        writer.endObject();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("GoogleToken");
        sb.append(')');
        return sb.toString();
    }
}
