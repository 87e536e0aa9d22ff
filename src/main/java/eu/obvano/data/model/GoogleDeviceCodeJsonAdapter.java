/*
 * Converts JSON objects to GoogleDeviceCode values and back again for Moshi. fromJson matches each
 * key by its position in options and stores the value in a local variable. Once endObject has run,
 * it checks that all five fields were seen and only then calls the constructor. toJson writes the
 * same five keys in a fixed order. The string, long and int delegate adapters built in the
 * constructor are shared by both directions.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleDeviceCodeJsonAdapter extends JsonAdapter {
    /**
     * selectName returns the position of a key in this list, so the numeric branches in fromJson
     * depend on this exact order.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Long> longAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public GoogleDeviceCodeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("device_code", "expires_in", "interval", "user_code", "verification_url");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "deviceCode");
        // The primitive Long.TYPE and Integer.TYPE are requested rather than the boxed types,
        // matching the primitive expiresIn and interval fields of GoogleDeviceCode.
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "expiresIn");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "interval");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Long expiresIn = null;
        Integer interval = null;
        String deviceCode = null;
        String userCode = null;
        String verificationUrl = null;
        // If a key appears more than once, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Both the name and the value of an unknown key must be skipped, or the reader would
            // treat the leftover value as the next name.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            userCode = this.stringAdapter.fromJson(reader);
                            // A key that is present with a JSON null is reported here as an
                            // unexpected null. A key that never appears is reported after the loop
                            // as a missing property.
                            if (userCode == null) {
                                throw Util.unexpectedNull("userCode", "user_code", reader);
                            }
                        } else if (index == 4) {
                            verificationUrl = this.stringAdapter.fromJson(reader);
                            if (verificationUrl == null) {
                                throw Util.unexpectedNull("verificationUrl", "verification_url", reader);
                            }
                        }
                    } else {
                        interval = this.intAdapter.fromJson(reader);
                        if (interval == null) {
                            throw Util.unexpectedNull("interval", "interval", reader);
                        }
                    }
                } else {
                    expiresIn = this.longAdapter.fromJson(reader);
                    if (expiresIn == null) {
                        throw Util.unexpectedNull("expiresIn", "expires_in", reader);
                    }
                }
            } else {
                deviceCode = this.stringAdapter.fromJson(reader);
                if (deviceCode == null) {
                    throw Util.unexpectedNull("deviceCode", "device_code", reader);
                }
            }
        }
        reader.endObject();
        // The order of these checks decides which error is raised first. For example, with both
        // device_code and user_code absent, the error names device_code.
        if (deviceCode == null) {
            throw Util.missingProperty("deviceCode", "device_code", reader);
        }
        if (expiresIn == null) {
            throw Util.missingProperty("expiresIn", "expires_in", reader);
        }
        // Unboxing is safe only because of the null check just above. The same holds for interval
        // below.
        long longValue = expiresIn;
        if (interval == null) {
            throw Util.missingProperty("interval", "interval", reader);
        }
        int intValue = interval;
        if (userCode == null) {
            throw Util.missingProperty("userCode", "user_code", reader);
        }
        if (verificationUrl != null) {
            return new GoogleDeviceCode(deviceCode, longValue, intValue, userCode, verificationUrl);
        }
        throw Util.missingProperty("verificationUrl", "verification_url", reader);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        GoogleDeviceCode code = (GoogleDeviceCode) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected instead of being written as JSON null. Callers that need null
        // must wrap the adapter with nullSafe().
        if (code == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("device_code");
        this.stringAdapter.toJson(writer, code.deviceCode);
        writer.name("expires_in");
        this.longAdapter.toJson(writer, Long.valueOf(code.expiresIn));
        writer.name("interval");
        this.intAdapter.toJson(writer, Integer.valueOf(code.interval));
        writer.name("user_code");
        this.stringAdapter.toJson(writer, code.userCode);
        writer.name("verification_url");
        this.stringAdapter.toJson(writer, code.verificationUrl);
        writer.endObject();
    }

    /**
     * Gives a fixed label for this adapter in logs and error messages. The 38 is only a starting
     * buffer size.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("GoogleDeviceCode");
        sb.append(')');
        return sb.toString();
    }
}
