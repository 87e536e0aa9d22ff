/*
 * Element kinds read from and written to JSON as "image" or "text".
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter=false)
public enum ElementType {
    @Json(name="image")
    Image,
    @Json(name="text")
    Text
}
