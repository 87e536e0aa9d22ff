package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import jsonnames.JsonName;

/**
 * Unknown has no JSON name, so it matches only its own constant name.
 */
@JsonClass(generateAdapter=false)
public enum ChannelType {
    @JsonName(name="channel")
    Channel,
    @JsonName(name="radio")
    Radio,
    Unknown
}
