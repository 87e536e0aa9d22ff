package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import jsonnames.JsonName;

/**
 * Values are written as the lowercase names "live", "recording" and "vod".
 */
@JsonClass(generateAdapter=false)
public enum StreamType {
    @JsonName(name="live")
    Live,
    @JsonName(name="recording")
    Recording,
    @JsonName(name="vod")
    Vod
}
