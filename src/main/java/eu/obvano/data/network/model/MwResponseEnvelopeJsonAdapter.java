/*
 * Converts a JSON object with one "response" key into an MwResponseEnvelope and back. The
 * constructor receives the type arguments of the requested parameterized type and builds
 * responseAdapter from the single one. fromJson requires "response" to be present and non-null.
 * toJson writes that one key and refuses a null envelope.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

public final class MwResponseEnvelopeJsonAdapter<ResponseType> extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<ResponseType> responseAdapter;

    /**
     * For MwResponseEnvelope<GenreDto>, types holds GenreDto.class, and responseAdapter becomes
     * whatever adapter Moshi has for GenreDto.
     */
    public MwResponseEnvelopeJsonAdapter(Moshi moshi, Type[] types) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(types, "types");
        // Any other count, such as zero, throws IllegalArgumentException before any adapter is
        // looked up.
        if (types.length != 1) {
            throw new IllegalArgumentException(("TypeVariable mismatch: Expecting 1 type for generic type variables [ResponseType]" + ", but received " + types.length));
        }
        this.options = JsonReader.Options.of("response");
        this.responseAdapter = moshi.adapter(types[0], EmptySet.INSTANCE, "response");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ResponseType response = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // The whole nested value is decoded by responseAdapter, so its shape must fit
                // ResponseType; a repeated key keeps the last value.
                response = this.responseAdapter.fromJson(reader);
                if (response == null) {
                    throw Util.unexpectedNull("response", "response", reader);
                }
            }
        }
        reader.endObject();
        // A null value throws inside the loop, and an absent key reaches missingProperty below.
        if (response != null) {
            return new MwResponseEnvelope<>(response);
        }
        throw Util.missingProperty("response", "response", reader);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void toJson(JsonWriter writer, Object value) throws IOException {
        MwResponseEnvelope mwResponseEnvelope = (MwResponseEnvelope) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (mwResponseEnvelope != null) {
            writer.beginObject();
            writer.name("response");
            // The cast is unchecked: the stored value reaches responseAdapter as is.
            this.responseAdapter.toJson(writer, (ResponseType) mwResponseEnvelope.response);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MwResponseEnvelope");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
