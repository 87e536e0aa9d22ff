/*
 * Reads and writes WidevineProxyResponse as a JSON object with one required rawLicense key,
 * following the shape of Moshi's generated adapters. fromJson returns a new instance only when a
 * non-null rawLicense was read, and toJson writes that single key back.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

public final class WidevineProxyResponseJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;

    public WidevineProxyResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of(new String[]{"rawLicense"});
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "rawLicense");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String rawLicense = null;
        reader.beginObject();
        while(reader.hasNext()) {
            // Unknown keys are skipped, and a repeated rawLicense key keeps its last value.
            switch(reader.selectName(this.options)) {
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    String value = (String)this.stringAdapter.fromJson(reader);
                    // An explicit null fails here with unexpectedNull, while an absent key fails
                    // after the loop with missingProperty.
                    if(value == null) {
                        throw Util.unexpectedNull("rawLicense", "rawLicense", reader);
                    }

                    rawLicense = value;
                }
            }
        }

        reader.endObject();
        if(rawLicense == null) {
            throw Util.missingProperty("rawLicense", "rawLicense", reader);
        }

        return new WidevineProxyResponse(rawLicense);
    }

    @Override
    public void toJson(JsonWriter writer, Object o) throws IOException {
        // The cast rejects any other type, while null passes the cast and is stopped by the
        // requireNonNull check.
        WidevineProxyResponse value = (WidevineProxyResponse) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("rawLicense");
        this.stringAdapter.toJson(writer, value.rawLicense);
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 43 is the exact length of GeneratedJsonAdapter(WidevineProxyResponse).
        String text = ((StringBuilder)new StringBuilder(43).append("GeneratedJsonAdapter(").append("WidevineProxyResponse").append(')')).toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }
}
