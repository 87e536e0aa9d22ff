/*
 * Moshi adapter that reads and writes the device-code model as a JSON object with keys code,
 * expires_in, interval, user_code and verification_uri. Reading stores each known key in a
 * nullable local and skips unknown keys. Only after the object ends does it check that all five
 * were present, and then it calls the constructor. Writing emits the five keys in a fixed order,
 * using per-type adapters obtained once from Moshi in the constructor.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;

import app.model2.JsonIntWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import app.model2.JsonLongWriter;

public final class FacebookDeviceCodeJsonAdapter extends JsonAdapter {

    public final JsonAdapter<Long> longAdapter;
    /**
     * The key order here fixes the indices returned by selectName, and the switch cases 0 to 4 in
     * fromJson depend on them. Reordering the keys without the cases would store values in the
     * wrong properties.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public FacebookDeviceCodeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("code", "expires_in", "interval", "user_code", "verification_uri");
        // One String adapter serves all three string properties; the last argument only names the
        // property in error messages.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "code");
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "expiresIn");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "interval");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Long expiresIn = null;
        Integer interval = null;
        String code = null;
        String userCode = null;
        String verificationUri = null;
        // Keys may arrive in any order, and a key seen twice keeps its last value. An explicit
        // JSON null for any known key throws at once rather than being treated as missing.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    code = this.stringAdapter.fromJson(reader);
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader);
                    }
                    break;
                case 1:
                    expiresIn = this.longAdapter.fromJson(reader);
                    if (expiresIn == null) {
                        throw Util.unexpectedNull("expiresIn", "expires_in", reader);
                    }
                    break;
                case 2:
                    interval = this.intAdapter.fromJson(reader);
                    if (interval == null) {
                        throw Util.unexpectedNull("interval", "interval", reader);
                    }
                    break;
                case 3:
                    userCode = this.stringAdapter.fromJson(reader);
                    if (userCode == null) {
                        throw Util.unexpectedNull("userCode", "user_code", reader);
                    }
                    break;
                case 4:
                    verificationUri = this.stringAdapter.fromJson(reader);
                    if (verificationUri == null) {
                        throw Util.unexpectedNull("verificationUri", "verification_uri", reader);
                    }
                    break;
            }
        }

        reader.endObject();
        // Absence checks run in key order, so an object missing both code and interval reports
        // code first.
        if (code == null) {
            throw Util.missingProperty("code", "code", reader);
        } else if (expiresIn == null) {
            throw Util.missingProperty("expiresIn", "expires_in", reader);
        } else {
            int intervalValue;
            if (interval != null) {
                intervalValue = interval;
            } else {
                throw Util.missingProperty("interval", "interval", reader);
            }

            if (userCode == null) {
                throw Util.missingProperty("userCode", "user_code", reader);
            } else if (verificationUri == null) {
                throw Util.missingProperty("verificationUri", "verification_uri", reader);
            } else {
                return new FacebookDeviceCode(code, expiresIn, intervalValue, userCode, verificationUri);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object o) throws IOException {
        FacebookDeviceCode value = (FacebookDeviceCode) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("code");
            this.stringAdapter.toJson(writer, value.code);
            writer.name("expires_in");
            // Each helper gets the value, its adapter, the writer and the key that follows, here
            // interval. That key string appears nowhere else in this method, so the helper
            // arguments must stay in step with the key order.
            JsonLongWriter.writeLong(value.expiresIn, this.longAdapter, writer, "interval");
            // This call likewise receives user_code, and the user code value is written straight
            // after it with no name call of its own.
            JsonIntWriter.writeInt(value.interval, this.intAdapter, writer, "user_code");
            this.stringAdapter.toJson(writer, value.userCode);
            writer.name("verification_uri");
            this.stringAdapter.toJson(writer, value.verificationUri);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FacebookDeviceCode)";
    }
}
