/*
 * Reads and writes Track as a JSON object with the keys "default", "label", "role", "order" and
 * "pid", handing each value to an adapter taken from Moshi in the constructor. fromJson walks the
 * object once, matching keys through options, whose index order fixes the switch cases. It
 * collects values in nullable locals and, only after endObject, checks that every field except pid
 * was present before it builds the Track. toJson writes the same keys from the Track's public
 * fields and leaves normalizedPid out, because the Track constructor rederives it. The adapters
 * are created once and reused on every call.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import eu.obvano.data.network.utils.ForceBoolean;
import com.squareup.moshi.internal.Util;
import app.model2.JsonBooleanWriter;
import app.model2.JsonIntWriter;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Set;

public final class TrackJsonAdapter extends JsonAdapter {

    /**
     * The key order here must match cases 0 to 4 in fromJson.
     */
    public final JsonReader.Options options;

    // Looked up by name for its @ForceBoolean qualifier
    @ForceBoolean
    private final JsonAdapter<Boolean> booleanAtForceBooleanAdapter;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<String> pidAdapter;

    public TrackJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("default", "label", "role", "order", "pid");
        this.options = names;
        Set noAnnotations = EmptySet.INSTANCE;
        // The qualifier set is read from the annotation on the booleanAtForceBooleanAdapter field,
        // so this name string must stay in step with that field's name.
        JsonAdapter adapter = moshi.adapter(boolean.class, Types.getFieldJsonQualifierAnnotations(TrackJsonAdapter.class, "booleanAtForceBooleanAdapter"), "isDefault");
        this.booleanAtForceBooleanAdapter = adapter;
        // Shared by label and role, since both are plain strings.
        adapter = moshi.adapter(String.class, noAnnotations, "label");
        this.stringAdapter = adapter;
        adapter = moshi.adapter(int.class, noAnnotations, "order");
        this.intAdapter = adapter;
        adapter = moshi.adapter(String.class, noAnnotations, "pid");
        this.pidAdapter = adapter;
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Boolean isDefault = null;
        Integer order = null;
        String label = null;
        String language = null;
        String pid = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Keys not listed in options are skipped together with their values, so extra JSON
                // fields are ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A JSON null throws at once instead of counting as absent; a repeated key
                    // simply overwrites the earlier value.
                    isDefault = this.booleanAtForceBooleanAdapter.fromJson(reader);
                    if (isDefault == null) {
                        throw Util.unexpectedNull("isDefault", "default", reader);
                    }
                    break;
                case 1:
                    Object value = this.stringAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("label", "label", reader);
                    }

                    label = (String) value;
                    break;
                case 2:
                    value = this.stringAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("language", "role", reader);
                    }

                    language = (String) value;
                    break;
                case 3:
                    order = this.intAdapter.fromJson(reader);
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader);
                    }
                    break;
                case 4:
                    // pid may be JSON null or absent; there is no null check, and it stays null
                    // when the key is missing.
                    pid = this.pidAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        // Required fields are checked in the order isDefault, label, language, order, so only the
        // first missing one is reported; for example, an object holding only "pid" fails on
        // "default".
        if (isDefault == null) {
            throw Util.missingProperty("isDefault", "default", reader);
        } else {
            boolean defaultValue = isDefault;
            if (label == null) {
                throw Util.missingProperty("label", "label", reader);
            } else {
                String labelValue = label;
                if (language == null) {
                    throw Util.missingProperty("language", "role", reader);
                } else {
                    String languageValue = language;
                    if (order == null) {
                        throw Util.missingProperty("order", "order", reader);
                    } else {
                        int orderValue = order;
                        return new Track(defaultValue, labelValue, languageValue, orderValue, pid);
                    }
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object o) throws IOException {
        Track value = (Track) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Track is rejected; wrapping the adapter with nullSafe lets null be written as
        // JSON null.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("default");
            // The helper gets the next key, "label", as its last argument, and no separate name
            // call for "label" follows here. The same pattern holds for "order" with "pid" below.
            JsonBooleanWriter.writeBoolean(value.isDefault, this.booleanAtForceBooleanAdapter, writer, "label");
            JsonAdapter adapter = this.stringAdapter;
            String text = value.label;
            adapter.toJson(writer, text);
            writer.name("role");
            adapter = this.stringAdapter;
            text = value.language;
            adapter.toJson(writer, text);
            writer.name("order");
            JsonIntWriter.writeInt(value.order, this.intAdapter, writer, "pid");
            adapter = this.pidAdapter;
            text = value.pid;
            adapter.toJson(writer, text);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Track)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(Track)";
    }
}
