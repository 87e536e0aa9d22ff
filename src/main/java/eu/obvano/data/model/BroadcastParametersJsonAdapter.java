package eu.obvano.data.model;

import com.squareup.moshi.p_2;
import com.squareup.moshi.r_2;
import com.squareup.moshi.v_2;
import com.squareup.moshi.y_2;

import java.io.IOException;
import java.util.Objects;

import oc.n_2;

import qb.b_2;

import app.model2.JsonIntWriter;

/**
 * Reads and writes BroadcastParameters using the channels_broadcast_* JSON keys.
 */
public final class BroadcastParametersJsonAdapter extends p_2<BroadcastParameters> {
    /**
     * Option positions 0 to 8 match the switch cases below. Reordering this list without updating
     * the cases would assign values to the wrong fields.
     */
    public final r_2.a_2 options = r_2.a_2.a("channels_broadcast_bandwidth", "channels_broadcast_frequency", "channels_broadcast_modulation", "channels_broadcast_original_network_id", "channels_broadcast_plp", "channels_broadcast_service_id", "channels_broadcast_symbol_rate", "channels_broadcast_transport_stream_id", "channels_broadcast_type");
    public final p_2<Integer> nullableIntAdapter;
    public final p_2<Integer> intAdapter;
    public final p_2<String> stringAdapter;

    public BroadcastParametersJsonAdapter(y_2 moshi) {
        q3.e_2.j(moshi, "moshi");
        // One adapter serves each Java type. The field name passed to d only labels the adapter.
        n_2 noAnnotations = n_2.a;
        this.nullableIntAdapter = moshi.d(Integer.class, noAnnotations, "bandwidth");
        this.intAdapter = moshi.d(Integer.TYPE, noAnnotations, "frequency");
        this.stringAdapter = moshi.d(String.class, noAnnotations, "type");
    }

    @Override // com.squareup.moshi.p_2
    public BroadcastParameters a(r_2 reader) throws IOException {
        q3.e_2.j(reader, "reader");
        // Required ints are held as boxed Integer values while reading, so that null can mean "key
        // not seen yet".
        reader.c();
        Integer bandwidth = null;
        String type = null;
        Integer frequency = null;
        Integer modulation = null;
        Integer originalNetworkId = null;
        Integer plp = null;
        Integer serviceId = null;
        Integer symbolRate = null;
        Integer transportStreamId = null;
        while (reader.g()) {
            switch (reader.u0(this.options)) {
                // Unknown keys have their name and value skipped, so extra server fields are
                // ignored.
                case -1:
                    reader.A0();
                    reader.B0();
                    break;
                case 0:
                    bandwidth = this.nullableIntAdapter.a(reader);
                    break;
                case 1:
                    frequency = this.intAdapter.a(reader);
                    // An explicit JSON null for a required field fails at once through n. A key
                    // that never appeared is caught after the loop through g.
                    if (frequency == null) {
                        throw b_2.n("frequency", "channels_broadcast_frequency", reader);
                    }
                    break;
                case 2:
                    modulation = this.nullableIntAdapter.a(reader);
                    break;
                case 3:
                    originalNetworkId = this.intAdapter.a(reader);
                    if (originalNetworkId == null) {
                        throw b_2.n("originalNetworkId", "channels_broadcast_original_network_id", reader);
                    }
                    break;
                case 4:
                    plp = this.nullableIntAdapter.a(reader);
                    break;
                case 5:
                    serviceId = this.intAdapter.a(reader);
                    if (serviceId == null) {
                        throw b_2.n("serviceId", "channels_broadcast_service_id", reader);
                    }
                    break;
                case 6:
                    symbolRate = this.nullableIntAdapter.a(reader);
                    break;
                case 7:
                    transportStreamId = this.intAdapter.a(reader);
                    if (transportStreamId == null) {
                        throw b_2.n("transportStreamId", "channels_broadcast_transport_stream_id", reader);
                    }
                    break;
                case 8:
                    type = this.stringAdapter.a(reader);
                    if (type == null) {
                        throw b_2.n("type", "channels_broadcast_type", reader);
                    }
                    break;
            }
        }
        reader.f();
        // Required fields are checked in a fixed order, and only the first missing one is
        // reported.
        if (frequency == null) {
            throw b_2.g("frequency", "channels_broadcast_frequency", reader);
        } else if (originalNetworkId == null) {
            throw b_2.g("originalNetworkId", "channels_broadcast_original_network_id", reader);
        } else if (serviceId == null) {
            throw b_2.g("serviceId", "channels_broadcast_service_id", reader);
        } else if (transportStreamId == null) {
            throw b_2.g("transportStreamId", "channels_broadcast_transport_stream_id", reader);
        } else if (type != null) {
            return new BroadcastParameters(bandwidth, frequency.intValue(), modulation, originalNetworkId.intValue(), plp, serviceId.intValue(), symbolRate, transportStreamId.intValue(), type);
        } else {
            throw b_2.g("type", "channels_broadcast_type", reader);
        }
    }

    @Override // com.squareup.moshi.p_2
    public void f(v_2 writer, BroadcastParameters value) throws IOException {
        q3.e_2.j(writer, "writer");
        // Writing a null object fails here. Nullable output has to go through the nullSafe
        // wrapper.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        writer.l("channels_broadcast_bandwidth");
        this.nullableIntAdapter.f(writer, value.bandwidth);
        writer.l("channels_broadcast_frequency");
        // Writes the int value and then the next key's name. Because of this, no l() call appears
        // before the keys that follow.
        JsonIntWriter.writeIntThenName(value.frequency, this.intAdapter, writer, "channels_broadcast_modulation");
        this.nullableIntAdapter.f(writer, value.modulation);
        writer.l("channels_broadcast_original_network_id");
        JsonIntWriter.writeIntThenName(value.originalNetworkId, this.intAdapter, writer, "channels_broadcast_plp");
        this.nullableIntAdapter.f(writer, value.plp);
        writer.l("channels_broadcast_service_id");
        JsonIntWriter.writeIntThenName(value.serviceId, this.intAdapter, writer, "channels_broadcast_symbol_rate");
        this.nullableIntAdapter.f(writer, value.symbolRate);
        writer.l("channels_broadcast_transport_stream_id");
        JsonIntWriter.writeIntThenName(value.transportStreamId, this.intAdapter, writer, "channels_broadcast_type");
        this.stringAdapter.f(writer, value.type);
        writer.g();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeneratedJsonAdapter(");
        sb.append("BroadcastParameters");
        sb.append(')');
        String sb2 = sb.toString();
        // The second argument is only the message used by the null check on the built string.
        q3.e_2.i(sb2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb2;
    }
}
