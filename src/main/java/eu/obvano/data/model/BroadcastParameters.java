/*
 * Holds a channel's broadcast parameters as a value that cannot be changed after it is built.
 * Moshi maps its fields to JSON keys that start with `channels_broadcast_`, and reads and writes
 * it through `BroadcastParametersJsonAdapter`. Fields that may be absent are boxed `Integer`s;
 * `frequency`, `originalNetworkId`, `serviceId`, `transportStreamId` and `type` are required.
 * Equality and hashing cover all nine fields, and `copy` builds a new instance from arguments the
 * caller supplies.
 */
package eu.obvano.data.model;


import com.squareup.moshi.JsonClass;

import com.squareup.moshi.Json;


/**
 * With `generateAdapter = true`, Moshi uses the adapter class named after this type instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
public final class BroadcastParameters {
    /**
     * Nullable, like `modulation`, `plp` and `symbolRate`. The adapter leaves each of these null
     * when its key is absent or holds JSON null.
     */
    public final Integer bandwidth;
    public final int frequency;
    public final Integer modulation;
    public final int originalNetworkId;
    public final Integer plp;
    public final int serviceId;
    public final Integer symbolRate;
    public final int transportStreamId;
    public final String type;

    public BroadcastParameters(@Json(name = "channels_broadcast_bandwidth") Integer bandwidth, @Json(name = "channels_broadcast_frequency") int frequency, @Json(name = "channels_broadcast_modulation") Integer modulation, @Json(name = "channels_broadcast_original_network_id") int originalNetworkId, @Json(name = "channels_broadcast_plp") Integer plp, @Json(name = "channels_broadcast_service_id") int serviceId, @Json(name = "channels_broadcast_symbol_rate") Integer symbolRate, @Json(name = "channels_broadcast_transport_stream_id") int transportStreamId, @Json(name = "channels_broadcast_type") String type) {
        // A null `type` throws here, so every instance has a non-null `type`.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.bandwidth = bandwidth;
        this.frequency = frequency;
        this.modulation = modulation;
        this.originalNetworkId = originalNetworkId;
        this.plp = plp;
        this.serviceId = serviceId;
        this.symbolRate = symbolRate;
        this.transportStreamId = transportStreamId;
        this.type = type;
    }

    /**
     * Every field must be passed in; there are no defaults. The same non-null rule for `type`
     * applies.
     */
    public final BroadcastParameters copy(@Json(name = "channels_broadcast_bandwidth") Integer bandwidth, @Json(name = "channels_broadcast_frequency") int frequency, @Json(name = "channels_broadcast_modulation") Integer modulation, @Json(name = "channels_broadcast_original_network_id") int originalNetworkId, @Json(name = "channels_broadcast_plp") Integer plp, @Json(name = "channels_broadcast_service_id") int serviceId, @Json(name = "channels_broadcast_symbol_rate") Integer symbolRate, @Json(name = "channels_broadcast_transport_stream_id") int transportStreamId, @Json(name = "channels_broadcast_type") String type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        return new BroadcastParameters(bandwidth, frequency, modulation, originalNetworkId, plp, serviceId, symbolRate, transportStreamId, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BroadcastParameters) {
            BroadcastParameters broadcastParameters = (BroadcastParameters) obj;
            // `Intrinsics.areEqual` compares boxed values safely when either side is null. The
            // primitive fields are compared with `==`.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.bandwidth, broadcastParameters.bandwidth) && this.frequency == broadcastParameters.frequency && kotlin.jvm.internal.Intrinsics.areEqual(this.modulation, broadcastParameters.modulation) && this.originalNetworkId == broadcastParameters.originalNetworkId && kotlin.jvm.internal.Intrinsics.areEqual(this.plp, broadcastParameters.plp) && this.serviceId == broadcastParameters.serviceId && kotlin.jvm.internal.Intrinsics.areEqual(this.symbolRate, broadcastParameters.symbolRate) && this.transportStreamId == broadcastParameters.transportStreamId && kotlin.jvm.internal.Intrinsics.areEqual(this.type, broadcastParameters.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        Integer bandwidth = this.bandwidth;
        // The hash folds the fields in declaration order, multiplying by 31 at each step, and a
        // null field adds 0. Example: with `bandwidth` null and `frequency` 5, the value at this
        // point is (0·31 + 5)·31 = 155.
        int hash = ((bandwidth != null ? bandwidth.hashCode() : 0) * 31 + this.frequency) * 31;
        Integer modulation = this.modulation;
        int hash1 = ((hash + (modulation != null ? modulation.hashCode() : 0)) * 31 + this.originalNetworkId) * 31;
        Integer plp = this.plp;
        int hash2 = ((hash1 + (plp != null ? plp.hashCode() : 0)) * 31 + this.serviceId) * 31;
        Integer symbolRate = this.symbolRate;
        int hash3 = ((hash2 + (symbolRate != null ? symbolRate.hashCode() : 0)) * 31 + this.transportStreamId) * 31;
        String type = this.type;
        return hash3 + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("BroadcastParameters(bandwidth=").append(this.bandwidth).append(", frequency=").append(this.frequency)
                .append(", modulation=").append(this.modulation).append(", originalNetworkId=").append(this.originalNetworkId).append(", plp=").append(this.plp)
                .append(", serviceId=").append(this.serviceId).append(", symbolRate=").append(this.symbolRate).append(", transportStreamId=")
                .append(this.transportStreamId).append(", type=").append(this.type).append(")").toString();
    }
}
