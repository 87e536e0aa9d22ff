/*
 * Reads and writes ChannelDto JSON for Moshi. fromJson walks the object once, matches each key
 * against the options table, and keeps each value in a boxed local, where null means the key was
 * never seen. Once the object is closed, every property except rating must have been seen, and the
 * first one missing in parameter order is reported. The values are then unboxed and passed
 * straight to the ChannelDto constructor, with no mask, defaults or reflection. toJson writes the
 * sixteen keys in that same order, using per-type adapters created once in the constructor and
 * shared by several properties.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import eu.obvano.data.model.ChannelType;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

import app.model2.JsonBooleanWriter;
import app.model2.JsonIntWriter;
import app.model2.JsonLongWriter;

/**
 * ChannelDtoJsonAdapter
 * <p>
 * Moshi JSON type adapter for ChannelDto model
 */
public final class ChannelDtoJsonAdapter extends JsonAdapter<ChannelDto> {

    /**
     * The index of each key is its case number in fromJson, so the table and the switch must
     * change together.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<List<Long>> categoryIdsAdapter;
    /**
     * Despite its name, this single primitive int adapter reads and writes all six int properties.
     */
    public final JsonAdapter<Integer> customerRecordingLengthAdapter;
    /**
     * Shared by all four boolean properties.
     */
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<Long> idAdapter;
    /**
     * Shared by logo and name.
     */
    public final JsonAdapter<String> logoAdapter;
    /**
     * Requested for the boxed Integer class rather than Integer.TYPE; rating is the one property
     * whose reads are not followed by a null check.
     */
    public final JsonAdapter<Integer> ratingAdapter;
    public final JsonAdapter<ChannelType> typeAdapter;

    public ChannelDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of(new String[]{"channels_categories", "customers_recording_length", "bcast", "mcast", "ucast", "channels_id", "channels_locked", "channels_forced_pin", "allowed_recordings", "channels_logo", "channels_name", "channels_number", "channels_order", "channels_rating", "channels_recording_length", "channels_type"});
        // List<Long> has to be described as a parameterized type so that Moshi's list adapter
        // knows the element type.
        ParameterizedType type = Types.newParameterizedType(List.class, Long.class);
        this.categoryIdsAdapter = moshi.adapter(type, EmptySet.INSTANCE, "categoryIds");
        this.customerRecordingLengthAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "customerRecordingLength");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "hasBroadcast");
        this.idAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "id");
        this.logoAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "logo");
        this.ratingAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "rating");
        this.typeAdapter = moshi.adapter(ChannelType.class, EmptySet.INSTANCE, "type");
    }

    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(ChannelDto)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(ChannelDto)";
    }

    @Override
    public ChannelDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Every local starts as null. Since every case except rating rejects a JSON null
        // immediately, a null after the loop can only mean the key never appeared.
        Boolean hasBroadcast = null;
        Boolean hasMulticast = null;
        Boolean hasUnicast = null;
        Long id = null;
        Integer isLocked = null;
        Integer isPinProtected = null;
        Boolean isRecordingAllowed = null;
        Integer number = null;
        Integer order = null;
        Integer rating = null;
        Integer customerRecordingLength = null;
        Integer recordingLength = null;
        List<Long> categoryIds = null;
        String logo = null;
        String name = null;
        ChannelType type = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0: {
                    categoryIds = this.categoryIdsAdapter.fromJson(reader);
                    // A JSON null is an error here at once, distinct from the missing-property
                    // error raised after the loop.
                    if (categoryIds == null) {
                        throw Util.unexpectedNull("categoryIds", "channels_categories", reader);
                    }
                    break;
                }
                case 1: {
                    Integer value = this.customerRecordingLengthAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("customerRecordingLength", "customers_recording_length", reader);
                    }
                    // The value is unboxed and boxed again into the local, which is therefore
                    // non-null from now on.
                    customerRecordingLength = (int) value;
                    break;
                }
                case 2: {
                    Boolean value = this.booleanAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("hasBroadcast", "bcast", reader);
                    }
                    hasBroadcast = (boolean) value;
                    break;
                }
                case 3: {
                    Boolean value = this.booleanAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("hasMulticast", "mcast", reader);
                    }
                    hasMulticast = (boolean) value;
                    break;
                }
                case 4: {
                    Boolean value = this.booleanAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("hasUnicast", "ucast", reader);
                    }
                    hasUnicast = (boolean) value;
                    break;
                }
                case 5: {
                    // id uses the primitive long adapter, and the same null rule applies.
                    Long value = this.idAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("id", "channels_id", reader);
                    }
                    id = (long) value;
                    break;
                }
                case 6: {
                    // The locked and forced-pin values are read as plain ints through the shared
                    // int adapter, not as booleans.
                    Integer value = this.customerRecordingLengthAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("isLocked", "channels_locked", reader);
                    }
                    isLocked = (int) value;
                    break;
                }
                case 7: {
                    Integer value = this.customerRecordingLengthAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("isPinProtected", "channels_forced_pin", reader);
                    }
                    isPinProtected = (int) value;
                    break;
                }
                case 8: {
                    Boolean value = this.booleanAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("isRecordingAllowed", "allowed_recordings", reader);
                    }
                    isRecordingAllowed = (boolean) value;
                    break;
                }
                case 9: {
                    logo = this.logoAdapter.fromJson(reader);
                    if (logo == null) {
                        throw Util.unexpectedNull("logo", "channels_logo", reader);
                    }
                    break;
                }
                case 10: {
                    // name is read with the same string adapter as logo.
                    name = this.logoAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "channels_name", reader);
                    }
                    break;
                }
                case 11: {
                    Integer value = this.customerRecordingLengthAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("number", "channels_number", reader);
                    }
                    number = (int) value;
                    break;
                }
                case 12: {
                    Integer value = this.customerRecordingLengthAdapter.fromJson(reader);
                    if (value == null) {
                        throw Util.unexpectedNull("order", "channels_order", reader);
                    }
                    order = (int) value;
                    break;
                }
                case 13: {
                    // rating has neither a null check nor a missing check, so a JSON null and an
                    // absent key both leave it null.
                    rating = this.ratingAdapter.fromJson(reader);
                    break;
                }
                case 14: {
                    Integer value = this.customerRecordingLengthAdapter.fromJson(reader);
                    if(value == null) {
                        throw Util.unexpectedNull("recordingLength", "channels_recording_length", reader);
                    }

                    recordingLength = (int)value;
                    break;
                }
                case 15: {
                    // type is required like the others, so a JSON null fails here.
                    type = this.typeAdapter.fromJson(reader);
                    if(type == null) {
                        throw Util.unexpectedNull("type", "channels_type", reader);
                    }

                    break;
                }
                // Keys not in the table give -1, and both the key and its whole value are skipped.
                // Being the last case, it needs no break. A repeated known key simply overwrites
                // the earlier value.
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                }
            }
        }

        // The object is fully consumed before any check, so an absent key is detected only after
        // all others were read. The checks run in constructor parameter order, so when several
        // keys are missing, the first in that order is the one reported.
        reader.endObject();
        if(categoryIds == null) {
            throw Util.missingProperty("categoryIds", "channels_categories", reader);
        }

        if(customerRecordingLength == null) {
            throw Util.missingProperty("customerRecordingLength", "customers_recording_length", reader);
        }

        // Unboxing happens only after the null check just above it, so it cannot throw.
        int customerRecordingLengthValue = (int)customerRecordingLength;
        if(hasBroadcast == null) {
            throw Util.missingProperty("hasBroadcast", "bcast", reader);
        }

        boolean hasBroadcastValue = (boolean)hasBroadcast;
        if(hasMulticast == null) {
            throw Util.missingProperty("hasMulticast", "mcast", reader);
        }

        boolean hasMulticastValue = (boolean)hasMulticast;
        if(hasUnicast == null) {
            throw Util.missingProperty("hasUnicast", "ucast", reader);
        }

        boolean hasUnicastValue = (boolean)hasUnicast;
        if(id == null) {
            throw Util.missingProperty("id", "channels_id", reader);
        }

        long idValue = (long)id;
        if(isLocked == null) {
            throw Util.missingProperty("isLocked", "channels_locked", reader);
        }

        int isLockedValue = (int)isLocked;
        if(isPinProtected == null) {
            throw Util.missingProperty("isPinProtected", "channels_forced_pin", reader);
        }

        int isPinProtectedValue = (int)isPinProtected;
        if(isRecordingAllowed == null) {
            throw Util.missingProperty("isRecordingAllowed", "allowed_recordings", reader);
        }

        boolean isRecordingAllowedValue = (boolean)isRecordingAllowed;
        if(logo == null) {
            throw Util.missingProperty("logo", "channels_logo", reader);
        }

        String nameValue = name;
        if(nameValue == null) {
            throw Util.missingProperty("name", "channels_name", reader);
        }

        if(number == null) {
            throw Util.missingProperty("number", "channels_number", reader);
        }

        int numberValue = (int)number;
        if(order == null) {
            throw Util.missingProperty("order", "channels_order", reader);
        }

        int orderValue = (int)order;
        if(recordingLength == null) {
            throw Util.missingProperty("recordingLength", "channels_recording_length", reader);
        }

        int recordingLengthValue = (int)recordingLength;
        if(type == null) {
            throw Util.missingProperty("type", "channels_type", reader);
        }

        // The constructor's own checks on categoryIds, logo, name and type always pass here,
        // because the same four were checked above.
        return new ChannelDto(categoryIds, customerRecordingLengthValue, hasBroadcastValue, hasMulticastValue, hasUnicastValue, idValue, isLockedValue, isPinProtectedValue, isRecordingAllowedValue, logo, nameValue, numberValue, orderValue, rating, recordingLengthValue, type);
    }

    @Override
    public void toJson(JsonWriter writer, ChannelDto value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Unlike reading, writing rejects a null DTO outright.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("channels_categories");
        this.categoryIdsAdapter.toJson(writer, value.categoryIds);

        writer.name("customers_recording_length");
        // The int, boolean and long helpers each take a value, its adapter and the key of the
        // property that follows. The values from bcast through channels_logo get no name call of
        // their own here; their keys come from these arguments.
        JsonIntWriter.writeInt(value.customerRecordingLength, this.customerRecordingLengthAdapter, writer, "bcast");
        JsonBooleanWriter.writeBoolean(value.hasBroadcast, this.booleanAdapter, writer, "mcast");
        JsonBooleanWriter.writeBoolean(value.hasMulticast, this.booleanAdapter, writer, "ucast");
        JsonBooleanWriter.writeBoolean(value.hasUnicast, this.booleanAdapter, writer, "channels_id");
        JsonLongWriter.writeLong(value.id, this.idAdapter, writer, "channels_locked");
        JsonIntWriter.writeInt(value.isLocked, this.customerRecordingLengthAdapter, writer, "channels_forced_pin");
        JsonIntWriter.writeInt(value.isPinProtected, this.customerRecordingLengthAdapter, writer, "allowed_recordings");
        JsonBooleanWriter.writeBoolean(value.isRecordingAllowed, this.booleanAdapter, writer, "channels_logo");
        // The logo value is written without its own name call; its key was passed to the preceding
        // helper.
        this.logoAdapter.toJson(writer, value.logo);
        writer.name("channels_name");
        this.logoAdapter.toJson(writer, value.name);
        writer.name("channels_number");
        JsonIntWriter.writeInt(value.number, this.customerRecordingLengthAdapter, writer, "channels_order");
        JsonIntWriter.writeInt(value.order, this.customerRecordingLengthAdapter, writer, "channels_rating");
        // rating may be null here and goes to ratingAdapter unchanged; its key was passed to the
        // previous helper call.
        this.ratingAdapter.toJson(writer, value.rating);
        writer.name("channels_recording_length");
        JsonIntWriter.writeInt(value.recordingLength, this.customerRecordingLengthAdapter, writer, "channels_type");
        // type is never null on a constructed ChannelDto, so its adapter always receives a value.
        this.typeAdapter.toJson(writer, value.type);
        writer.endObject();
    }
}
