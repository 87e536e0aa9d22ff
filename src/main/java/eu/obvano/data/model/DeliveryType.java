/*
 * Delivery modes whose JSON values are the codes BCAST, MCAST and IP, not the constant names.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter=false)
public enum DeliveryType {
    @Json(name="BCAST")
    Broadcast,
    @Json(name="MCAST")
    Multicast,
    @Json(name="IP")
    Unicast
}
