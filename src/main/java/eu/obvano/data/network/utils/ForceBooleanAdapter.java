/*
 * Moshi adapter for @ForceBoolean values. When reading it accepts a JSON boolean or the integer 0
 * or 1, and it always writes a plain boolean.
 */
package eu.obvano.data.network.utils;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public final class ForceBooleanAdapter {

    @ForceBoolean
    @FromJson
    public final boolean fromJson(JsonReader reader) throws IOException {
        JsonReader.Token peek = reader.peek();
        if (peek != null) {
            switch (peek) {
                case BOOLEAN:
                    return reader.nextBoolean();
                case NUMBER:
                    // Only 0 and 1 are accepted, so a value such as 2 or -1 reaches the "Is
                    // neither 0, nor 1" error.
                    int number = reader.nextInt();
                    if (number == 0) {
                        return false;
                    }
                    else if (number == 1) {
                        return true;
                    }
                    throw new JsonDataException("Is neither 0, nor 1");
            }
        }
        // JSON null, strings and every other token end here, so a null never maps to false.
        throw new JsonDataException("Is neither BOOLEAN, nor NUMBER");
    }

    @ToJson
    public final boolean toJson(@ForceBoolean boolean value) {
        return value;
    }
}
