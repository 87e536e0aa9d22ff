/*
 * Moshi adapter for @ColorHex values. Reading turns a colour string into an Android ARGB Integer,
 * and writing turns the Integer back into a #RRGGBB string.
 */
package eu.obvano.data.network.utils;

import android.graphics.Color;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;


public final class ColorHexAdapter {

    @ColorHex
    @FromJson
    public final Integer fromJson(JsonReader reader) throws IOException {
        JsonReader.Token next = reader.peek();
        if (next != null) {
            switch (next) {
                case STRING:
                    String stringValue = reader.nextString();
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse,
                    // so a bad colour string fails the whole read.
                    return Color.parseColor(stringValue);
                case NULL:
                    return (Integer)reader.nextNull();
            }
        }
        throw new JsonDataException("Is neither STRING, nor NULL");
    }

    @ToJson
    public final String toJson(@ColorHex Integer value) {
        if (value != null) {
            // Written as #RRGGBB, without the alpha channel
            Object[] objArr = {Integer.valueOf(value.intValue() & 0xffffff)};
            // Example: 0xFF3366CC masks to 0x3366CC and formats as "#3366CC". Zero padding keeps
            // six digits, so 0x0000FF gives "#0000FF".
            String format = String.format("#%06X", objArr);
            if (format != null) {
                return format;
            }
        }
        return null;
    }
}
