/*
 * Reads and writes FormOption as a JSON object with the names key and value, where value carries
 * the label. fromJson walks the object once, keeping the last value seen for each name. It
 * requires key to be present and non-null, while label stays null when value is absent or null.
 * toJson writes key first, then value.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class FormOptionJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;

    public FormOptionJsonAdapter(Moshi moshi) {
        // Index 0 is key and index 1 is value in the checks below.
        String[] strArr = {"key", "value"};
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Class<String> cls = String.class;
        EmptySet noAnnotations = EmptySet.INSTANCE;
        this.options = JsonReader.Options.of(strArr);
        this.stringAdapter = moshi.adapter(cls, noAnnotations, "key");
        this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "label");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String key = null;
        String label = null;
        while (reader.hasNext()) {
            // -1 marks an unknown name that selectName left unread, so both the name and its value
            // are skipped.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        label = this.nullableStringAdapter.fromJson(reader);
                    }
                } else {
                    key = this.stringAdapter.fromJson(reader);
                    // An explicit null key fails here. An absent key fails after endObject through
                    // missingProperty instead.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        if (key == null) {
            throw Util.missingProperty("key", "key", reader);
        }
        return new FormOption(key, label);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        FormOption formOption = (FormOption) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected with a NullPointerException, not written as JSON null.
        Objects.requireNonNull(formOption, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("key");
        this.stringAdapter.toJson(writer, formOption.key);
        writer.name("value");
        this.nullableStringAdapter.toJson(writer, formOption.label);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(FormOption)";
    }
}
