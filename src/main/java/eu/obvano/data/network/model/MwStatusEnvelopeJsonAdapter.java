/*
 * Converts between an MwStatusEnvelope and a JSON object with the keys "status" and "response".
 * status is required and must be a non-null integer. response is optional, may be null, and is
 * decoded by Moshi's Object adapter into plain maps, lists, strings, numbers or booleans. toJson
 * writes both keys, passing the status through JsonIntWriter.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

import app.model2.JsonIntWriter;

public final class MwStatusEnvelopeJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Object> responseAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<Integer> statusAdapter;

    public MwStatusEnvelopeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("status", "response");
        // Integer.TYPE selects the primitive int adapter, matching the int field.
        this.statusAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "status");
        // Decodes any JSON value: objects become maps and arrays become lists.
        this.responseAdapter = moshi.adapter(Object.class, EmptySet.INSTANCE, "response");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer status = null;
        // response stays null both when the key is absent and when its value is JSON null; the two
        // cases are not told apart.
        Object response = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                Integer fromJson = this.statusAdapter.fromJson(reader);
                if (fromJson == null) {
                    throw Util.unexpectedNull("status", "status", reader);
                }
                status = Integer.valueOf(fromJson.intValue());
            } else if (selectName == 1) {
                // Unlike status, this value has no null check, and a repeated key keeps its last
                // value.
                response = this.responseAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Only status is checked after the loop, so an object with just a "status" key is
        // accepted.
        if (status == null) {
            throw Util.missingProperty("status", "status", reader);
        }
        return new MwStatusEnvelope(status, response);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        MwStatusEnvelope mwStatusEnvelope = (MwStatusEnvelope) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (mwStatusEnvelope != null) {
            writer.beginObject();
            writer.name("status");
            // The key "response" is passed to JsonIntWriter.writeInt, and no name call comes
            // before the response value, so that call must leave the writer ready for it.
            JsonIntWriter.writeInt(mwStatusEnvelope.status, this.statusAdapter, writer, "response");
            this.responseAdapter.toJson(writer, mwStatusEnvelope.response);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MwStatusEnvelope");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
