/*
 * Reads and writes ThumbnailsManifestFormula as a JSON object with the keys frequency, h and w,
 * all three required and non-null. fromJson gathers values into boxed locals, with null meaning
 * not yet seen, and checks them only after the object ends. toJson writes the three keys in the
 * same order.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.EmptySet;
import app.model2.JsonIntWriter;
import app.model2.JsonLongWriter;

public final class ThumbnailsManifestFormulaJsonAdapter extends JsonAdapter<ThumbnailsManifestFormula> {
    public final JsonReader.Options options;
    public final JsonAdapter<Long> longAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public ThumbnailsManifestFormulaJsonAdapter(Moshi moshi) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("frequency", "h", "w");
        EmptySet noAnnotations = EmptySet.INSTANCE;
        this.longAdapter = moshi.adapter(Long.TYPE, noAnnotations, "frequency");
        // One int adapter serves both h and w.
        this.intAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "gridHeight");
    }

    @Override
    public ThumbnailsManifestFormula fromJson(JsonReader reader) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Long frequency = null;
        Integer gridHeight = null;
        Integer gridWidth = null;
        while (reader.hasNext()) {
            // The index follows the order in options: 0 is frequency, 1 is h, 2 is w, and -1 is
            // any other key.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Assignment and null check share one condition, so a JSON null for w
                        // throws before any later key is read; a repeated key just overwrites the
                        // earlier value.
                        if (index == 2 && (gridWidth = this.intAdapter.fromJson(reader)) == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("gridWidth", "w", reader);
                        }
                    } else if ((gridHeight = this.intAdapter.fromJson(reader)) == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("gridHeight", "h", reader);
                    }
                } else if ((frequency = this.longAdapter.fromJson(reader)) == null) {
                    throw com.squareup.moshi.internal.Util.unexpectedNull("frequency", "frequency", reader);
                }
            } else {
                // Unknown keys are skipped with their value, so the loop continues at the next
                // key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing keys are checked in the order frequency, h, w, and only the first absent one is
        // reported; e.g. an object with only frequency fails naming gridHeight, not gridWidth.
        if (frequency == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("frequency", "frequency", reader);
        } else if (gridHeight == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("gridHeight", "h", reader);
        } else if (gridWidth != null) {
            return new ThumbnailsManifestFormula(frequency.longValue(), gridHeight.intValue(), gridWidth.intValue());
        } else {
            throw com.squareup.moshi.internal.Util.missingProperty("gridWidth", "w", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ThumbnailsManifestFormula thumbnailsManifestFormula) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        // A null formula fails here rather than being written as JSON null; callers that need null
        // must wrap the adapter.
        Objects.requireNonNull(thumbnailsManifestFormula, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("frequency");
        // Each call writes the value and then the name of the next property.
        JsonLongWriter.writeLong(thumbnailsManifestFormula.frequency, this.longAdapter, writer, "h");
        JsonIntWriter.writeInt(thumbnailsManifestFormula.gridHeight, this.intAdapter, writer, "w");
        // The helper above already wrote the name w, so only the boxed value is written here.
        this.intAdapter.toJson(writer, Integer.valueOf(thumbnailsManifestFormula.gridWidth));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Returns the fixed label GeneratedJsonAdapter(ThumbnailsManifestFormula).
        StringBuilder sb = new StringBuilder(42);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ThumbnailsManifestFormula");
        sb.append(')');
        String result = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
