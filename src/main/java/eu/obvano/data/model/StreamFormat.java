/*
 * Stream formats stored in JSON as lowercase "dash" and "hls".
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter=false)
public enum StreamFormat {
    @Json(name="dash")
    DASH,
    @Json(name="hls")
    HLS
}
