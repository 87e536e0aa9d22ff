package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import jsonnames.JsonName;

/**
 * The wire names contain a space ("android tv") and must match the server exactly.
 */
@JsonClass(generateAdapter=false)
public enum DeviceType {
    @JsonName(name="android")
    Android,
    @JsonName(name="android tv")
    AndroidTv
}
