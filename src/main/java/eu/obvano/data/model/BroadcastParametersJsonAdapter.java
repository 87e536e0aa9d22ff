/*
 * Converts `BroadcastParameters` to and from a JSON object. `options` maps the nine key names to
 * indices 0 to 8, which `selectName` matches in `fromJson`. Three delegate adapters, fetched from
 * Moshi once in the constructor, read and write the individual values. While reading, each
 * required field is kept as a boxed local that stays null until its key is seen. After the object
 * closes, the first required field still null causes an exception. `toJson` writes all nine keys,
 * including the nullable ones.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.EmptySet;

import com.squareup.moshi.internal.Util;

import app.model2.JsonIntWriter;

public final class BroadcastParametersJsonAdapter extends JsonAdapter<BroadcastParameters> {
    /**
     * Each key's position here is the case number in `fromJson`. Adding a key means adding it here
     * and adding a matching case.
     */
    public final JsonReader.Options options = JsonReader.Options.of("channels_broadcast_bandwidth", "channels_broadcast_frequency", "channels_broadcast_modulation", "channels_broadcast_original_network_id", "channels_broadcast_plp", "channels_broadcast_service_id", "channels_broadcast_symbol_rate", "channels_broadcast_transport_stream_id", "channels_broadcast_type");
    /**
     * Used for `bandwidth`, `modulation`, `plp` and `symbolRate`, which may be null.
     */
    public final JsonAdapter<Integer> nullableIntAdapter;
    /**
     * Requested for the primitive int type. It is used for the four required integer fields.
     */
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public BroadcastParametersJsonAdapter(Moshi moshi) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
        // An empty annotation set means the plain adapters, with no qualifiers, are requested.
        EmptySet noAnnotations = EmptySet.INSTANCE;
        this.nullableIntAdapter = moshi.adapter(Integer.class, noAnnotations, "bandwidth");
        this.intAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "frequency");
        this.stringAdapter = moshi.adapter(String.class, noAnnotations, "type");
    }

    @Override // com.squareup.moshi.p_2
    public BroadcastParameters fromJson(JsonReader reader) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // All locals are boxed so that null can mean "not seen yet" for the required fields.
        Integer bandwidth = null;
        String type = null;
        Integer frequency = null;
        Integer modulation = null;
        Integer originalNetworkId = null;
        Integer plp = null;
        Integer serviceId = null;
        Integer symbolRate = null;
        Integer transportStreamId = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Keys that are not in `options` give -1. The name and its value are skipped, so
                // extra keys in the input are ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // For a nullable field, an explicit JSON null is simply kept. If a key appears
                    // twice, the later value overwrites the earlier one.
                    bandwidth = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 1:
                    frequency = this.intAdapter.fromJson(reader);
                    // An explicit null for a required field fails at once, and the message names
                    // both the field and its JSON key.
                    if (frequency == null) {
                        throw Util.unexpectedNull("frequency", "channels_broadcast_frequency", reader);
                    }
                    break;
                case 2:
                    modulation = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 3:
                    originalNetworkId = this.intAdapter.fromJson(reader);
                    if (originalNetworkId == null) {
                        throw Util.unexpectedNull("originalNetworkId", "channels_broadcast_original_network_id", reader);
                    }
                    break;
                case 4:
                    plp = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 5:
                    serviceId = this.intAdapter.fromJson(reader);
                    if (serviceId == null) {
                        throw Util.unexpectedNull("serviceId", "channels_broadcast_service_id", reader);
                    }
                    break;
                case 6:
                    symbolRate = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 7:
                    transportStreamId = this.intAdapter.fromJson(reader);
                    if (transportStreamId == null) {
                        throw Util.unexpectedNull("transportStreamId", "channels_broadcast_transport_stream_id", reader);
                    }
                    break;
                case 8:
                    type = this.stringAdapter.fromJson(reader);
                    if (type == null) {
                        throw Util.unexpectedNull("type", "channels_broadcast_type", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // Checks run in this order: `frequency`, `originalNetworkId`, `serviceId`,
        // `transportStreamId`, then `type`. Only the first missing one is reported. Example: an
        // object holding only `channels_broadcast_type` is reported as missing `frequency`.
        if (frequency == null) {
            throw Util.missingProperty("frequency", "channels_broadcast_frequency", reader);
        } else if (originalNetworkId == null) {
            throw Util.missingProperty("originalNetworkId", "channels_broadcast_original_network_id", reader);
        } else if (serviceId == null) {
            throw Util.missingProperty("serviceId", "channels_broadcast_service_id", reader);
        } else if (transportStreamId == null) {
            throw Util.missingProperty("transportStreamId", "channels_broadcast_transport_stream_id", reader);
        } else if (type != null) {
            // Unboxing is done only after every required field has been confirmed non-null.
            return new BroadcastParameters(bandwidth, frequency.intValue(), modulation, originalNetworkId.intValue(), plp, serviceId.intValue(), symbolRate, transportStreamId.intValue(), type);
        } else {
            throw Util.missingProperty("type", "channels_broadcast_type", reader);
        }
    }

    @Override // com.squareup.moshi.p_2
    public void toJson(JsonWriter writer, BroadcastParameters value) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected; the message points callers to `nullSafe()`.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("channels_broadcast_bandwidth");
        this.nullableIntAdapter.toJson(writer, value.bandwidth);
        writer.name("channels_broadcast_frequency");
        // No `writer.name` call precedes the `modulation` value. The key it belongs under is the
        // last string passed to `JsonIntWriter.writeInt`, and the same pattern repeats for `plp`,
        // `symbolRate` and `type`.
        JsonIntWriter.writeInt(value.frequency, this.intAdapter, writer, "channels_broadcast_modulation");
        this.nullableIntAdapter.toJson(writer, value.modulation);
        writer.name("channels_broadcast_original_network_id");
        JsonIntWriter.writeInt(value.originalNetworkId, this.intAdapter, writer, "channels_broadcast_plp");
        this.nullableIntAdapter.toJson(writer, value.plp);
        writer.name("channels_broadcast_service_id");
        JsonIntWriter.writeInt(value.serviceId, this.intAdapter, writer, "channels_broadcast_symbol_rate");
        this.nullableIntAdapter.toJson(writer, value.symbolRate);
        writer.name("channels_broadcast_transport_stream_id");
        JsonIntWriter.writeInt(value.transportStreamId, this.intAdapter, writer, "channels_broadcast_type");
        this.stringAdapter.toJson(writer, value.type);
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeneratedJsonAdapter(");
        sb.append("BroadcastParameters");
        sb.append(')');
        String sb2 = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb2;
    }
}
