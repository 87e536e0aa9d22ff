/*
 * Converts Device to and from a JSON object with four region-id keys, using one nullable Long
 * adapter for all four fields. fromJson never rejects input for a missing or null key: an absent
 * key leaves its id null, and unknown keys are skipped. toJson writes all four keys in a fixed
 * order through the same adapter.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.EmptySet;

public final class DeviceJsonAdapter extends JsonAdapter<Device> {
    public final JsonAdapter<Long> dvbCRegionIdAdapter;
    public final JsonReader.Options options;

    public DeviceJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The option order sets the indices 0 to 3 that fromJson maps to dvbCRegionId,
        // dvbSRegionId, dvbTRegionId and dvbT2RegionId.
        this.options = JsonReader.Options.of("devices_dvb_c_regions_id", "devices_dvb_s_regions_id", "devices_dvb_t_regions_id", "devices_dvb_t2_regions_id");
        // Requested for the boxed Long class, so it accepts JSON null, unlike a primitive long
        // adapter; it serves all four fields despite its name.
        this.dvbCRegionIdAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "dvbCRegionId");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Device fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Long dvbCRegionId = null;
        Long dvbSRegionId = null;
        Long dvbTRegionId = null;
        Long dvbT2RegionId = null;
        // A repeated key overwrites the value read earlier; with no required fields, an empty
        // object {} yields a Device with four null ids.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                dvbCRegionId = this.dvbCRegionIdAdapter.fromJson(reader);
            } else if (index == 1) {
                dvbSRegionId = this.dvbCRegionIdAdapter.fromJson(reader);
            } else if (index == 2) {
                dvbTRegionId = this.dvbCRegionIdAdapter.fromJson(reader);
            } else if (index == 3) {
                dvbT2RegionId = this.dvbCRegionIdAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Built directly after endObject with no checks, since every field is optional.
        return new Device(dvbCRegionId, dvbSRegionId, dvbTRegionId, dvbT2RegionId);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Device value) throws IOException {
        Device device = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(device, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("devices_dvb_c_regions_id");
        // Null ids are also passed to the adapter; whether the key then appears with null in the
        // output depends on the writer's serializeNulls setting.
        this.dvbCRegionIdAdapter.toJson(writer, device.dvbCRegionId);
        writer.name("devices_dvb_s_regions_id");
        this.dvbCRegionIdAdapter.toJson(writer, device.dvbSRegionId);
        writer.name("devices_dvb_t_regions_id");
        this.dvbCRegionIdAdapter.toJson(writer, device.dvbTRegionId);
        writer.name("devices_dvb_t2_regions_id");
        this.dvbCRegionIdAdapter.toJson(writer, device.dvbT2RegionId);
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity hint; yields GeneratedJsonAdapter(Device).
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Device");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
