/*
 * Converts WidevineProxyBody to and from a JSON object with fourteen keys, following the shape of
 * Moshi's generated adapters. The constructor builds a key table whose index order matches the
 * switch cases in fromJson. It also fetches one Moshi adapter per value type, and fields of the
 * same type share that adapter. fromJson gathers each key into a local and records in a bit mask
 * which defaultable fields were present. It then checks that every required field arrived and
 * builds the object through a reflected constructor, which it caches in constructorRef. toJson
 * writes every field back in the same key order.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import app.model2.JsonBooleanWriter;
import app.model2.JsonIntWriter;
import app.model2.JsonLongWriter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

public final class WidevineProxyBodyJsonAdapter extends JsonAdapter {
    /**
     * Index i of this table is case label i in fromJson, so adding or reordering a key means
     * renumbering both.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<DeviceType> deviceTypeAdapter;
    public final JsonAdapter<Long> longAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<Long> nullableLongAdapter;
    /**
     * Stays null until the first fromJson call looks up the constructor. It is volatile so that a
     * reference cached by one thread is visible to the others; two threads racing on the first
     * call each do the lookup.
     */
    public volatile Constructor<WidevineProxyBody> constructorRef;

    public WidevineProxyBodyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // JSON keys differ from the property names used in error messages, for example
        // devices_hash for deviceHash and remoteChannelsUnicastId for remoteChannelUnicastId.
        this.options = JsonReader.Options.of(new String[]{"audioLanguage", "bitrate", "devices_hash", "devices_identification", "devices_type", "edges_id", "preview", "offset", "profiles_id", "rawLicense", "remoteChannelsUnicastId", "subtitleLanguage", "timestamp", "version"});
        EmptySet emptySet = EmptySet.INSTANCE;
        // The nullable String and Long adapters serve fields where JSON null is allowed.
        // stringAdapter and longAdapter serve required fields, and fromJson rejects a null that
        // comes from them.
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "audioLanguage");
        // Primitive types are requested here, so these adapters stand for non-null int, long and
        // boolean fields.
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "bitrate");
        this.stringAdapter = moshi.adapter(String.class, emptySet, "deviceHash");
        this.deviceTypeAdapter = moshi.adapter(DeviceType.class, emptySet, "deviceType");
        this.longAdapter = moshi.adapter(Long.TYPE, emptySet, "edgeId");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "isPreview");
        this.nullableLongAdapter = moshi.adapter(Long.class, emptySet, "remoteChannelUnicastId");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Starts with every bit set, and a set bit tells the Kotlin default-argument
            // constructor to use the declared default for that parameter. Only bits 0, 1, 10, 11
            // and 12 (audioLanguage, bitrate, remoteChannelUnicastId, subtitleLanguage, timestamp)
            // are ever cleared, one bit per key read. Example: a body with bitrate and timestamp
            // but no other optional key gives -1 & -3 & -4097 = -4099.
            int mask0 = -1;
            // When the key is absent this 0 is not used as the value, because bit 1 stays set and
            // the constructor substitutes its own default.
            int bitrate = 0;
            // Required fields start as null so that a missing key can be detected after the loop;
            // boxed Long and Boolean are used for the same reason.
            String deviceHash = null;
            String deviceIdentification = null;
            DeviceType deviceType = null;
            String rawLicense = null;
            String version = null;
            String audioLanguage = null;
            Long remoteChannelUnicastId = null;
            String subtitleLanguage = null;
            Long timestamp = null;
            Boolean isPreview = null;
            Long edgeId = null;
            Long offset = null;
            Long profileId = null;
            // If a key appears twice, its last value wins.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Keys that are not in the table are skipped together with their values, so
                    // extra JSON properties are ignored.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // An explicit JSON null is accepted here and still clears the bit, so the
                        // constructor receives null rather than the default.
                        audioLanguage = (String) this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -2;
                        break;
                    case 1:
                        Integer value = (Integer) this.intAdapter.fromJson(reader);
                        if (value != null) {
                            bitrate = value;
                            mask0 &= -3;
                            break;
                        } else {
                            // A required key that is present but null fails here with
                            // unexpectedNull; a key that is absent fails after the loop with
                            // missingProperty.
                            throw Util.unexpectedNull("bitrate", "bitrate", reader);
                        }
                    case 2:
                        String value2 = (String) this.stringAdapter.fromJson(reader);
                        if (value2 != null) {
                            deviceHash = value2;
                            break;
                        } else {
                            throw Util.unexpectedNull("deviceHash", "devices_hash", reader);
                        }
                    case 3:
                        String value3 = (String) this.stringAdapter.fromJson(reader);
                        if (value3 != null) {
                            deviceIdentification = value3;
                            break;
                        } else {
                            throw Util.unexpectedNull("deviceIdentification", "devices_identification", reader);
                        }
                    case 4:
                        DeviceType value4 = (DeviceType) this.deviceTypeAdapter.fromJson(reader);
                        if (value4 != null) {
                            deviceType = value4;
                            break;
                        } else {
                            throw Util.unexpectedNull("deviceType", "devices_type", reader);
                        }
                    case 5:
                        Long value5 = (Long) this.longAdapter.fromJson(reader);
                        if (value5 != null) {
                            edgeId = value5;
                            break;
                        } else {
                            throw Util.unexpectedNull("edgeId", "edges_id", reader);
                        }
                    case 6:
                        Boolean value6 = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (value6 != null) {
                            isPreview = value6;
                            break;
                        } else {
                            throw Util.unexpectedNull("isPreview", "preview", reader);
                        }
                    case 7:
                        Long value7 = (Long) this.longAdapter.fromJson(reader);
                        if (value7 != null) {
                            offset = value7;
                            break;
                        } else {
                            throw Util.unexpectedNull("offset", "offset", reader);
                        }
                    case 8:
                        Long value8 = (Long) this.longAdapter.fromJson(reader);
                        if (value8 != null) {
                            profileId = value8;
                            break;
                        } else {
                            throw Util.unexpectedNull("profileId", "profiles_id", reader);
                        }
                    case 9:
                        String value9 = (String) this.stringAdapter.fromJson(reader);
                        if (value9 != null) {
                            rawLicense = value9;
                            break;
                        } else {
                            throw Util.unexpectedNull("rawLicense", "rawLicense", reader);
                        }
                    case 10:
                        remoteChannelUnicastId = (Long) this.nullableLongAdapter.fromJson(reader);
                        mask0 &= -1025;
                        break;
                    case 11:
                        subtitleLanguage = (String) this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -2049;
                        break;
                    case 12:
                        timestamp = (Long) this.nullableLongAdapter.fromJson(reader);
                        mask0 &= -4097;
                        break;
                    case 13:
                        String value10 = (String) this.stringAdapter.fromJson(reader);
                        if (value10 != null) {
                            version = value10;
                            break;
                        } else {
                            throw Util.unexpectedNull("version", "version", reader);
                        }
                }
            }
            reader.endObject();
            // Looks up the constructor once. Its signature is the fourteen property types,
            // followed by the int mask and the marker type that Kotlin appends to default-argument
            // constructors.
            Constructor it = this.constructorRef;
            if (it == null) {
                Class<WidevineProxyBody> cls = WidevineProxyBody.class;
                it = cls.getDeclaredConstructor(new Class[]{String.class, Integer.TYPE, String.class, String.class, DeviceType.class, Long.TYPE, Boolean.TYPE, Long.TYPE, Long.TYPE, String.class, Long.class, String.class, Long.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = it;
                Intrinsics.checkNotNullExpressionValue(it, "WidevineProxyBody::class\u2026his.constructorRef = it }");
            }
            // Sixteen slots: fourteen values, the mask at index 14 and a null marker at index 15.
            Object[] objArr = new Object[16];
            objArr[0] = audioLanguage;
            objArr[1] = Integer.valueOf(bitrate);
            // Required fields are checked in this nesting order, starting with deviceHash. When
            // several are absent, the error names the first missing one in this order.
            if (deviceHash != null) {
                objArr[2] = deviceHash;
                if (deviceIdentification != null) {
                    objArr[3] = deviceIdentification;
                    if (deviceType != null) {
                        objArr[4] = deviceType;
                        if (edgeId != null) {
                            objArr[5] = Long.valueOf(edgeId.longValue());
                            if (isPreview != null) {
                                objArr[6] = Boolean.valueOf(isPreview.booleanValue());
                                if (offset != null) {
                                    objArr[7] = Long.valueOf(offset.longValue());
                                    if (profileId != null) {
                                        objArr[8] = Long.valueOf(profileId.longValue());
                                        if (rawLicense != null) {
                                            objArr[9] = rawLicense;
                                            // Nullable fields go in as read, null included; their
                                            // mask bits decide whether the constructor uses these
                                            // values or its defaults.
                                            objArr[10] = remoteChannelUnicastId;
                                            objArr[11] = subtitleLanguage;
                                            objArr[12] = timestamp;
                                            if (version != null) {
                                                objArr[13] = version;
                                                objArr[14] = Integer.valueOf(mask0);
                                                objArr[15] = null;
                                                // An exception thrown inside the constructor arrives
                                                // wrapped by reflection and reaches the caller in
                                                // that wrapper through the catch below.
                                                Object newInstance = it.newInstance(objArr);
                                                Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
                                                return (WidevineProxyBody) newInstance;
                                            }
                                            throw Util.missingProperty("version", "version", reader);
                                        }
                                        throw Util.missingProperty("rawLicense", "rawLicense", reader);
                                    }
                                    throw Util.missingProperty("profileId", "profiles_id", reader);
                                }
                                throw Util.missingProperty("offset", "offset", reader);
                            }
                            throw Util.missingProperty("isPreview", "preview", reader);
                        }
                        throw Util.missingProperty("edgeId", "edges_id", reader);
                    }
                    throw Util.missingProperty("deviceType", "devices_type", reader);
                }
                throw Util.missingProperty("deviceIdentification", "devices_identification", reader);
            }
            throw Util.missingProperty("deviceHash", "devices_hash", reader);
        } catch (Throwable thrown) {
            // The throwable is rethrown as the same object, so callers see the JsonDataException
            // from the checks above rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object o) throws IOException {
        // The cast rejects any other type, while null passes the cast and is stopped by the
        // requireNonNull check.
        WidevineProxyBody body = (WidevineProxyBody) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(body, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("audioLanguage");
        this.nullableStringAdapter.toJson(writer, body.audioLanguage);
        writer.name("bitrate");
        // From here on, devices_hash, preview, offset, profiles_id and rawLicense get no
        // writer.name call of their own. Each of these key strings is instead passed to the helper
        // that writes the preceding primitive field, and the next adapter call writes that key's
        // value.
        JsonIntWriter.writeInt(body.bitrate, this.intAdapter, writer, "devices_hash");
        this.stringAdapter.toJson(writer, body.deviceHash);
        writer.name("devices_identification");
        this.stringAdapter.toJson(writer, body.deviceIdentification);
        writer.name("devices_type");
        this.deviceTypeAdapter.toJson(writer, body.deviceType);
        writer.name("edges_id");
        JsonLongWriter.writeLong(body.edgeId, this.longAdapter, writer, "preview");
        JsonBooleanWriter.writeBoolean(body.isPreview, this.booleanAdapter, writer, "offset");
        JsonLongWriter.writeLong(body.offset, this.longAdapter, writer, "profiles_id");
        JsonLongWriter.writeLong(body.profileId, this.longAdapter, writer, "rawLicense");
        this.stringAdapter.toJson(writer, body.rawLicense);
        writer.name("remoteChannelsUnicastId");
        // Null values in the nullable fields are handed to the writer as null; whether the key
        // then appears depends on the writer's serializeNulls setting.
        this.nullableLongAdapter.toJson(writer, body.remoteChannelUnicastId);
        writer.name("subtitleLanguage");
        this.nullableStringAdapter.toJson(writer, body.subtitleLanguage);
        writer.name("timestamp");
        this.nullableLongAdapter.toJson(writer, body.timestamp);
        writer.name("version");
        this.stringAdapter.toJson(writer, body.version);
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 39 is the exact length of GeneratedJsonAdapter(WidevineProxyBody).
        String sb = ((StringBuilder) new StringBuilder(39).append("GeneratedJsonAdapter(").append("WidevineProxyBody").append(')')).toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing at run time and the original throwable
        // propagates. The RuntimeException return type only lets callers put throw in front of the
        // call.
        throw (T) thrown;
    }
}
