package eu.obvano.data.model;

import a.StringBuilders;

import com.squareup.moshi.q_2;

import ob.b_2;

import x.ProfileToStringHelper;

/**
 * Moshi generates BroadcastParametersJsonAdapter for this class from this annotation. JSON keys
 * come from the b_2 names on the constructor parameters.
 */
@q_2(generateAdapter = true)
public final class BroadcastParameters {
    /**
     * Boxed Integer fields may be absent or null in JSON. The int fields and type are required,
     * and the adapter rejects input that lacks them.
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

    public BroadcastParameters(@b_2(name = "channels_broadcast_bandwidth") Integer bandwidth, @b_2(name = "channels_broadcast_frequency") int frequency, @b_2(name = "channels_broadcast_modulation") Integer modulation, @b_2(name = "channels_broadcast_original_network_id") int originalNetworkId, @b_2(name = "channels_broadcast_plp") Integer plp, @b_2(name = "channels_broadcast_service_id") int serviceId, @b_2(name = "channels_broadcast_symbol_rate") Integer symbolRate, @b_2(name = "channels_broadcast_transport_stream_id") int transportStreamId, @b_2(name = "channels_broadcast_type") String type) {
        // type is declared non-null, so a null passed here fails immediately instead of later.
        q3.e_2.j(type, "type");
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
     * Copies all nine fields into a new instance, with the same null check on type as the
     * constructor.
     */
    public final BroadcastParameters copy(@b_2(name = "channels_broadcast_bandwidth") Integer bandwidth, @b_2(name = "channels_broadcast_frequency") int frequency, @b_2(name = "channels_broadcast_modulation") Integer modulation, @b_2(name = "channels_broadcast_original_network_id") int originalNetworkId, @b_2(name = "channels_broadcast_plp") Integer plp, @b_2(name = "channels_broadcast_service_id") int serviceId, @b_2(name = "channels_broadcast_symbol_rate") Integer symbolRate, @b_2(name = "channels_broadcast_transport_stream_id") int transportStreamId, @b_2(name = "channels_broadcast_type") String type) {
        q3.e_2.j(type, "type");
        return new BroadcastParameters(bandwidth, frequency, modulation, originalNetworkId, plp, serviceId, symbolRate, transportStreamId, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BroadcastParameters) {
            BroadcastParameters broadcastParameters = (BroadcastParameters) obj;
            // Boxed fields are compared null-safely with e, and primitive fields with ==. All nine
            // fields take part.
            return q3.e_2.e(this.bandwidth, broadcastParameters.bandwidth) && this.frequency == broadcastParameters.frequency && q3.e_2.e(this.modulation, broadcastParameters.modulation) && this.originalNetworkId == broadcastParameters.originalNetworkId && q3.e_2.e(this.plp, broadcastParameters.plp) && this.serviceId == broadcastParameters.serviceId && q3.e_2.e(this.symbolRate, broadcastParameters.symbolRate) && this.transportStreamId == broadcastParameters.transportStreamId && q3.e_2.e(this.type, broadcastParameters.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        Integer bandwidth = this.bandwidth;
        // The standard 31-multiplier chain over the fields in declaration order, with null
        // counting as 0. It must include the same fields as equals.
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
        // Lists every field in declaration order, for example "BroadcastParameters(bandwidth=null,
        // frequency=…, …, type=…)".
        return ProfileToStringHelper.appendAndBuild(StringBuilders.newBuilder("BroadcastParameters(bandwidth=").append(this.bandwidth).append(", frequency=").append(this.frequency)
                .append(", modulation=").append(this.modulation).append(", originalNetworkId=").append(this.originalNetworkId).append(", plp=").append(this.plp)
                .append(", serviceId=").append(this.serviceId).append(", symbolRate=").append(this.symbolRate).append(", transportStreamId=")
                .append(this.transportStreamId).append(", type="), this.type, ")");
    }
}
