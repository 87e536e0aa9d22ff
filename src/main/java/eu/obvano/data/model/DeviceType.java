/*
 * Device kinds whose JSON names are "android" and "android tv", with the space included.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter=false)
public enum DeviceType {
    @Json(name="android")
    Android,
    @Json(name="android tv")
    AndroidTv
}
