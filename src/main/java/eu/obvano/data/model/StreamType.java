/*
 * Stream kinds mapped to the JSON values "live", "recording" and "vod" through Moshi names.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter=false)
public enum StreamType {
    @Json(name="live")
    Live,
    @Json(name="recording")
    Recording,
    @Json(name="vod")
    Vod
}
