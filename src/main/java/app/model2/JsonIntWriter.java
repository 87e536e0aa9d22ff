/*
 * Boxes an int, serialises it through the given Moshi adapter to the writer, then writes str as a
 * name.
 */
package app.model2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class JsonIntWriter {
    public static void writeInt(int value, JsonAdapter jsonAdapter, JsonWriter jsonWriter, String str) throws IOException {
        jsonAdapter.toJson(jsonWriter, Integer.valueOf(value));
        jsonWriter.name(str);
    }
}
