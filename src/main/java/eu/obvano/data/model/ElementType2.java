package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import jsonnames.JsonName;

/**
 * Values are written as the lowercase names "image" and "text".
 */
@JsonClass(generateAdapter=false)
public enum ElementType2 {
    @JsonName(name="image")
    Image,
    @JsonName(name="text")
    Text
}
