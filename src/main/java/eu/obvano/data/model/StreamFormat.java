package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import jsonnames.JsonName;

/**
 * Values are written in lowercase; the constants themselves are uppercase.
 */
@JsonClass(generateAdapter=false)
public enum StreamFormat {
    @JsonName(name="dash")
    DASH,
    @JsonName(name="hls")
    HLS
}
