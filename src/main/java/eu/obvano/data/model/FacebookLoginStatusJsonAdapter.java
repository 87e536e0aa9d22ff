/*
 * Moshi adapter mapping the login-status model to and from a JSON object whose only recognised key
 * is access_token. Reading loops over every key, skips unknown ones, keeps the last access_token
 * value seen, and builds the model after the object closes. Writing emits just that one key.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class FacebookLoginStatusJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;

    public FacebookLoginStatusJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("access_token");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "accessToken");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String accessToken;
        // The loop runs until the object has no more names, so an empty object leaves the token
        // null and ends in the missing-property error below.
        for (accessToken = null; reader.hasNext(); ) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    accessToken = this.stringAdapter.fromJson(reader);
                    // A JSON null value is reported as an unexpected null, which is a different
                    // error from the key being absent.
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "access_token", reader);
                    }
                    break;
            }
        }

        reader.endObject();
        if (accessToken == null) {
            throw Util.missingProperty("accessToken", "access_token", reader);
        } else {
            return new FacebookLoginStatus(accessToken);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object o) throws IOException {
        FacebookLoginStatus value = (FacebookLoginStatus) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null models are refused here; callers that want a null written must wrap the adapter
        // with nullSafe.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("access_token");
            this.stringAdapter.toJson(writer, value.accessToken);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FacebookLoginStatus)";
    }
}
