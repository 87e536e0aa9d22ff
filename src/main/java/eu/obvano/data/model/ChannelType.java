/*
 * Channel kinds read from JSON as "channel" or "radio"; Unknown keeps its constant name.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter=false)
public enum ChannelType {
    @Json(name="channel")
    Channel,
    @Json(name="radio")
    Radio,
    Unknown
}
