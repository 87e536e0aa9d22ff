/*
 * Reads and writes ThumbnailsManifest as a JSON object with the keys url, formula and uptime,
 * passing formula to its own adapter. url and formula are required and non-null, while uptime is
 * optional. Whether uptime was read is recorded in an int mask, which goes to a reflectively found
 * ThumbnailsManifest constructor that also takes an extra long and a marker. That constructor is
 * looked up once and cached in constructorRef, and any failure from reading or reflection reaches
 * the caller unwrapped through rethrow.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.EmptySet;

public final class ThumbnailsManifestJsonAdapter extends JsonAdapter<ThumbnailsManifest> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<ThumbnailsManifestFormula> formulaAdapter;
    public final JsonAdapter<Long> longAdapter;
    /**
     * Set on the first fromJson that gets this far and reused afterwards; volatile so other
     * threads see the stored reference.
     */
    public volatile Constructor<ThumbnailsManifest> constructorRef;

    public ThumbnailsManifestJsonAdapter(Moshi moshi) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("url", "formula", "uptime");
        EmptySet noAnnotations = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, noAnnotations, "folderUrl");
        this.formulaAdapter = moshi.adapter(ThumbnailsManifestFormula.class, noAnnotations, "formula");
        // Long.TYPE gives the primitive long adapter, matching the long uptime field that toJson
        // boxes before writing.
        this.longAdapter = moshi.adapter(Long.TYPE, noAnnotations, "uptime");
    }

    @Override
    public ThumbnailsManifest fromJson(JsonReader reader) throws IOException {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // This 0L serves twice: as the starting uptime and as the fixed value for constructor
            // parameter 2, which no JSON key fills.
            Long defaultValue = 0L;
            String folderUrl = null;
            ThumbnailsManifestFormula thumbnailsManifestFormula = null;
            Long uptime = defaultValue;
            // Each cleared bit marks a parameter that was read, so its default value is not used.
            int mask = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    // Index 0 is url, 1 is formula and 2 is uptime; a JSON null for any of them
                    // throws unexpectedNull at once.
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                uptime = this.longAdapter.fromJson(reader);
                                if (uptime == null) {
                                    throw com.squareup.moshi.internal.Util.unexpectedNull("uptime", "uptime", reader);
                                }
                                // -9 is ~8, clearing bit 3, the position of uptime among the
                                // constructor arguments; with uptime read the mask is -9, without
                                // it -1. Bit 2 is never cleared, so parameter 2 keeps its default.
                                mask &= -9;
                            }
                        } else {
                            thumbnailsManifestFormula = this.formulaAdapter.fromJson(reader);
                            if (thumbnailsManifestFormula == null) {
                                throw com.squareup.moshi.internal.Util.unexpectedNull("formula", "formula", reader);
                            }
                        }
                    } else {
                        folderUrl = this.stringAdapter.fromJson(reader);
                        if (folderUrl == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("folderUrl", "url", reader);
                        }
                    }
                } else {
                    // Unknown keys are skipped with their values.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            Constructor<ThumbnailsManifest> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter list is url, formula, two longs, the int mask and the marker type;
                // it must match the six args filled below element for element.
                constructor = ThumbnailsManifest.class.getDeclaredConstructor(String.class, ThumbnailsManifestFormula.class, Long.TYPE, Long.TYPE, Integer.TYPE, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constructor, "ThumbnailsManifest::clas\u2026his.constructorRef = it }");
            }
            Object[] args = new Object[6];
            // url is checked before formula, so when both are missing the error names folderUrl.
            if (folderUrl != null) {
                args[0] = folderUrl;
                if (thumbnailsManifestFormula != null) {
                    args[1] = thumbnailsManifestFormula;
                    args[2] = defaultValue;
                    args[3] = uptime;
                    args[4] = Integer.valueOf(mask);
                    args[5] = null;
                    // Exceptions from the ThumbnailsManifest constructor arrive wrapped in
                    // InvocationTargetException and are rethrown as they are.
                    ThumbnailsManifest newInstance = constructor.newInstance(args);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
                    return newInstance;
                }
                throw com.squareup.moshi.internal.Util.missingProperty("formula", "formula", reader);
            }
            throw com.squareup.moshi.internal.Util.missingProperty("folderUrl", "url", reader);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ThumbnailsManifest thumbnailsManifest) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(thumbnailsManifest, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("url");
        this.stringAdapter.toJson(writer, thumbnailsManifest.folderUrl);
        writer.name("formula");
        this.formulaAdapter.toJson(writer, thumbnailsManifest.formula);
        writer.name("uptime");
        this.longAdapter.toJson(writer, Long.valueOf(thumbnailsManifest.uptime));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Returns the fixed label GeneratedJsonAdapter(ThumbnailsManifest).
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ThumbnailsManifest");
        sb.append(')');
        String result = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows any throwable, including checked reflection exceptions, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure leaves the cast to T unchecked, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
