package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import jsonnames.JsonName;

/**
 * Unicast is sent as "IP"; the other two values use uppercase codes.
 */
@JsonClass(generateAdapter=false)
public enum DeliveryType {
    @JsonName(name="BCAST")
    Broadcast,
    @JsonName(name="MCAST")
    Multicast,
    @JsonName(name="IP")
    Unicast
}
