/*
 * Reads and writes VideoProfile as a JSON object with four "templates_profile_" keys. fromJson
 * matches keys through options, stores each value in a nullable local and rejects JSON null at
 * once. After endObject it throws for the first of bitrate, height, label and width that is
 * absent, and only then calls the constructor. toJson writes the four fields in the same key
 * order, sharing one int adapter for the three numbers.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import app.model2.JsonIntWriter;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Set;

public final class VideoProfileJsonAdapter extends JsonAdapter {

    /**
     * The key order here must match cases 0 to 3 in fromJson.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<String> stringAdapter;

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        Integer bitrate = null;
        Integer height = null;
        String label = null;
        Integer width = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown keys are skipped together with their values.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated key overwrites the earlier value; JSON null throws immediately.
                    Integer bitrateValue = this.intAdapter.fromJson(reader);

                    if (bitrateValue == null) {
                        throw Util.unexpectedNull("bitrate", "templates_profile_bitrate", reader);
                    }

                    bitrate = bitrateValue.intValue();
                    break;
                case 1:
                    Integer heightValue = this.intAdapter.fromJson(reader);

                    if (heightValue == null) {
                        throw Util.unexpectedNull("height", "templates_profile_height", reader);
                    }

                    height = heightValue.intValue();
                    break;
                case 2:
                    label = this.stringAdapter.fromJson(reader);

                    if (label == null) {
                        throw Util.unexpectedNull("label", "templates_profile_label", reader);
                    }
                    break;
                case 3:
                    Integer widthValue = this.intAdapter.fromJson(reader);

                    if (widthValue == null) {
                        throw Util.unexpectedNull("width", "templates_profile_width", reader);
                    }

                    width = widthValue.intValue();
                    break;

                default:
                    break;
            }
        }

        reader.endObject();

        // Checks run in constructor argument order; for example, an object holding only the label
        // reports bitrate as missing.
        if (bitrate == null) {
            throw Util.missingProperty("bitrate", "templates_profile_bitrate", reader);
        }
        int bitrateInt = bitrate;

        if (height == null) {
            throw Util.missingProperty("height", "templates_profile_height", reader);
        }
        int heightInt = height;

        if (label == null) {
            throw Util.missingProperty("label", "templates_profile_label", reader);
        }

        if (width == null) {
            throw Util.missingProperty("width", "templates_profile_width", reader);
        }
        int widthInt = width;

        return new VideoProfile(bitrateInt, heightInt, label, widthInt);
    }

    @Override
    public void toJson(JsonWriter writer, Object o) throws IOException {
        VideoProfile value = (VideoProfile) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null VideoProfile is rejected; wrapping the adapter with nullSafe lets null be written
        // as JSON null.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("templates_profile_bitrate");
            // Each helper call gets the following key as its last argument. The width key is
            // written by an explicit name call instead, before the plain intAdapter write.
            JsonIntWriter.writeInt(value.bitrate, this.intAdapter, writer, "templates_profile_height");
            JsonIntWriter.writeInt(value.height, this.intAdapter, writer, "templates_profile_label");
            this.stringAdapter.toJson(writer, value.label);
            writer.name("templates_profile_width");
            this.intAdapter.toJson(writer, value.width);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(VideoProfile)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(VideoProfile)";
    }

    public VideoProfileJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        JsonReader.Options names = JsonReader.Options.of("templates_profile_bitrate", "templates_profile_height", "templates_profile_label", "templates_profile_width");
        this.options = names;
        Set noAnnotations = EmptySet.INSTANCE;
        // One int adapter serves bitrate, height and width.
        JsonAdapter adapter = moshi.adapter(int.class, noAnnotations, "bitrate");
        this.intAdapter = adapter;
        adapter = moshi.adapter(String.class, noAnnotations, "label");
        this.stringAdapter = adapter;
    }
}
