/*
 * Converts Vendor to and from a JSON object with ten "vendors_"-prefixed keys, using adapters
 * taken from Moshi in the constructor. fromJson reads the keys in any order into nullable locals
 * and records in a bit mask which of the three optional parameters it saw. It then builds Vendor
 * through a reflective constructor that takes the ten values, the mask and a marker; that
 * constructor is looked up once and cached in constructorRef. A required key that is absent once
 * the object ends, or that holds JSON null, raises an error, while the two optional strings may be
 * null. Every throwable raised in fromJson leaves it unchanged through rethrow.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import eu.obvano.data.network.utils.ForceBoolean;
import com.squareup.moshi.internal.Util;
import app.model2.JsonBooleanWriter;
import app.model2.JsonLongWriter;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Set;

public final class VendorJsonAdapter extends JsonAdapter {

    /**
     * Cached reflective constructor. volatile makes a value stored by one thread visible to
     * others; if two threads race, each looks it up and stores an equivalent constructor.
     */
    public volatile Constructor<Vendor> constructorRef;

    /**
     * The key order here fixes cases 0 to 9 in fromJson and slots 0 to 9 of args.
     */
    public final JsonReader.Options options;

    // Looked up by name for its @ForceBoolean qualifier
    @ForceBoolean
    private final JsonAdapter<Boolean> booleanAtForceBooleanAdapter;

    public final JsonAdapter<PlayerType> multicastPlayerAdapter;

    public final JsonAdapter<String> outageImageAdapter;

    /**
     * Shared by both long fields, playbackInactivityTimeoutMin and rcuNumberKeyTimeoutMs.
     */
    public final JsonAdapter<Long> longAdapter;

    /**
     * A plain String adapter used for both phone and watermarkImage.
     */
    public final JsonAdapter<String> phoneAdapter;

    public final JsonAdapter<List<String>> supportedDvbNetworksAdapter;

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Pre-filled with false and passed in args[1] even when the key is absent; in that
            // case bit 1 of the mask stays set.
            Boolean multicastPlayerAutoSelectEnabled = Boolean.FALSE;
            reader.beginObject();
            // A set bit marks a parameter that was not read, so the constructor uses its default value
            int mask = -1;
            String watermarkImage = null;
            List<String> supportedDvbNetworks = null;
            Long rcuNumberKeyTimeoutMs = null;
            String phone = null;
            Long playbackInactivityTimeoutMin = null;
            String outageImage = null;
            Boolean macAddressLoginEnabled = null;
            Boolean qrLoginEnabled = null;
            PlayerType multicastPlayer = null;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0: {
                        Boolean value = this.booleanAtForceBooleanAdapter.fromJson(reader);
                        if (value == null) {
                            // JSON null for a required boolean fails immediately; absence is only
                            // checked after the loop.
                            throw Util.unexpectedNull("isMacAddressLoginEnabled", "vendors_mac_login", reader);
                        }

                        macAddressLoginEnabled = value.booleanValue();
                        break;
                    }
                    case 1: {
                        Boolean value = this.booleanAtForceBooleanAdapter.fromJson(reader);
                        if (value == null) {
                            throw Util.unexpectedNull("isMulticastPlayerAutoSelectEnabled", "vendors_androidtv_player_auto", reader);
                        }

                        multicastPlayerAutoSelectEnabled = value.booleanValue();
                        // -3 is ~2, which clears bit 1, the index of this value in args. Below,
                        // -65 (~64) and -513 (~512) clear bits 6 and 9 for phone and
                        // watermarkImage.
                        mask &= -3;
                        break;
                    }
                    case 2: {
                        Boolean value = this.booleanAtForceBooleanAdapter.fromJson(reader);
                        if (value == null) {
                            throw Util.unexpectedNull("isQrLoginEnabled", "vendors_qr_code", reader);
                        }

                        qrLoginEnabled = value.booleanValue();
                        break;
                    }
                    case 3:
                        // Decoded by whatever adapter Moshi supplies for PlayerType; a null result
                        // throws.
                        multicastPlayer = this.multicastPlayerAdapter.fromJson(reader);
                        if (multicastPlayer == null) {
                            throw Util.unexpectedNull("multicastPlayer", "vendors_androidtv_player", reader);
                        }
                        break;
                    case 4:
                        outageImage = this.outageImageAdapter.fromJson(reader);
                        if (outageImage == null) {
                            throw Util.unexpectedNull("outageImage", "vendors_outage_image", reader);
                        }
                        break;
                    case 5: {
                        Long value = this.longAdapter.fromJson(reader);
                        if (value == null) {
                            throw Util.unexpectedNull("playbackInactivityTimeoutMin", "vendors_playback_inactivity_timeout", reader);
                        }

                        playbackInactivityTimeoutMin = value.longValue();
                        break;
                    }
                    case 6:
                        // phone accepts JSON null. The bit is cleared even when the value read is
                        // null, so an explicit null and an absent key leave different masks.
                        phone = this.phoneAdapter.fromJson(reader);
                        mask &= -65;
                        break;
                    case 7: {
                        Long value = this.longAdapter.fromJson(reader);
                        if (value == null) {
                            throw Util.unexpectedNull("rcuNumberKeyTimeoutMs", "vendors_rcu_number_invocation_delay", reader);
                        }

                        rcuNumberKeyTimeoutMs = value.longValue();
                        break;
                    }
                    case 8:
                        supportedDvbNetworks = this.supportedDvbNetworksAdapter.fromJson(reader);
                        if (supportedDvbNetworks == null) {
                            throw Util.unexpectedNull("supportedDvbNetworks", "vendors_dvb_networks", reader);
                        }
                        break;
                    case 9:
                        // Reuses phoneAdapter because both values are plain strings; null is
                        // accepted here too.
                        watermarkImage = this.phoneAdapter.fromJson(reader);
                        mask &= -513;
                        break;
                    default:
                        break;
                }
            }

            reader.endObject();
            // Resolved before the required-field checks, so a failed lookup is raised even when
            // fields are also missing.
            Constructor<Vendor> constructor = this.constructorRef;
            if (constructor == null) {
                Class<Vendor> vendorClass = Vendor.class;
                // Lists the ten value types in args order, then Integer.TYPE for the mask and the
                // marker class: twelve types, matching the length of args.
                Class<?>[] parameterTypes = new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, PlayerType.class, String.class, Long.TYPE, String.class, Long.TYPE, List.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                constructor = vendorClass.getDeclaredConstructor(parameterTypes);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "Vendor::class.java.getDe…tructorRef =\n        it }");
            }

            // Slots 0 to 9 follow the options key order, slot 10 holds the mask and slot 11 the
            // null marker argument.
            Object[] args = new Object[12];
            // Required values are checked in args order, so the first missing key in that order is
            // the one reported.
            if (macAddressLoginEnabled == null) {
                throw Util.missingProperty("isMacAddressLoginEnabled", "vendors_mac_login", reader);
            }
            args[0] = macAddressLoginEnabled.booleanValue();
            args[1] = multicastPlayerAutoSelectEnabled;
            if (qrLoginEnabled == null) {
                throw Util.missingProperty("isQrLoginEnabled", "vendors_qr_code", reader);
            }
            args[2] = qrLoginEnabled.booleanValue();
            if (multicastPlayer == null) {
                throw Util.missingProperty("multicastPlayer", "vendors_androidtv_player", reader);
            }
            args[3] = multicastPlayer;
            if (outageImage == null) {
                throw Util.missingProperty("outageImage", "vendors_outage_image", reader);
            }
            args[4] = outageImage;
            if (playbackInactivityTimeoutMin == null) {
                throw Util.missingProperty("playbackInactivityTimeoutMin", "vendors_playback_inactivity_timeout", reader);
            }
            args[5] = playbackInactivityTimeoutMin.longValue();
            args[6] = phone;
            if (rcuNumberKeyTimeoutMs == null) {
                throw Util.missingProperty("rcuNumberKeyTimeoutMs", "vendors_rcu_number_invocation_delay", reader);
            }
            args[7] = rcuNumberKeyTimeoutMs.longValue();
            if (supportedDvbNetworks == null) {
                throw Util.missingProperty("supportedDvbNetworks", "vendors_dvb_networks", reader);
            }
            args[8] = supportedDvbNetworks;
            args[9] = watermarkImage;
            args[10] = mask;
            args[11] = null;
            // An exception thrown by the Vendor constructor itself arrives wrapped in
            // InvocationTargetException, which rethrow passes on as it is.
            Object instance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…mask0,\n        null\n    )");
            return (Vendor) instance;
        } catch (Throwable error) {
            // Also catches the exceptions from the null and missing checks above and throws them
            // again unchanged.
            throw rethrow(error);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object o) throws IOException {
        Vendor value = (Vendor) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Vendor is rejected; wrapping the adapter with nullSafe lets null be written as
        // JSON null.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("vendors_mac_login");
            // Each helper takes the next key as its last argument. Within this method,
            // "vendors_androidtv_player_auto", "vendors_qr_code", "vendors_androidtv_player",
            // "vendors_phone" and "vendors_dvb_networks" appear only as that argument.
            JsonBooleanWriter.writeBoolean(value.isMacAddressLoginEnabled, this.booleanAtForceBooleanAdapter, writer, "vendors_androidtv_player_auto");
            JsonBooleanWriter.writeBoolean(value.isMulticastPlayerAutoSelectEnabled, this.booleanAtForceBooleanAdapter, writer, "vendors_qr_code");
            JsonBooleanWriter.writeBoolean(value.isQrLoginEnabled, this.booleanAtForceBooleanAdapter, writer, "vendors_androidtv_player");
            this.multicastPlayerAdapter.toJson(writer, value.multicastPlayer);
            writer.name("vendors_outage_image");
            this.outageImageAdapter.toJson(writer, value.outageImage);
            writer.name("vendors_playback_inactivity_timeout");
            // Both long fields go through the shared longAdapter.
            JsonLongWriter.writeLong(value.playbackInactivityTimeoutMin, this.longAdapter, writer, "vendors_phone");
            this.phoneAdapter.toJson(writer, value.phone);
            writer.name("vendors_rcu_number_invocation_delay");
            JsonLongWriter.writeLong(value.rcuNumberKeyTimeoutMs, this.longAdapter, writer, "vendors_dvb_networks");
            this.supportedDvbNetworksAdapter.toJson(writer, value.supportedDvbNetworks);
            writer.name("vendors_player_watermark_image");
            // watermarkImage is written with phoneAdapter, matching how fromJson reads it.
            this.phoneAdapter.toJson(writer, value.watermarkImage);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Vendor)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(Vendor)";
    }

    public VendorJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("vendors_mac_login", "vendors_androidtv_player_auto", "vendors_qr_code", "vendors_androidtv_player", "vendors_outage_image", "vendors_playback_inactivity_timeout", "vendors_phone", "vendors_rcu_number_invocation_delay", "vendors_dvb_networks", "vendors_player_watermark_image");
        this.options = names;

        // The qualifier set comes from the annotation on this class's booleanAtForceBooleanAdapter
        // field, so the name string and the field must match. All three booleans share the
        // resulting adapter.
        JsonAdapter adapter = moshi.adapter(boolean.class, Types.getFieldJsonQualifierAnnotations(VendorJsonAdapter.class, "booleanAtForceBooleanAdapter"), "isMacAddressLoginEnabled");
        this.booleanAtForceBooleanAdapter = adapter;

        Set noAnnotations = EmptySet.INSTANCE;
        adapter = moshi.adapter(PlayerType.class, noAnnotations, "multicastPlayer");
        this.multicastPlayerAdapter = adapter;
        adapter = moshi.adapter(String.class, noAnnotations, "outageImage");
        this.outageImageAdapter = adapter;
        // Long.TYPE asks for the primitive long adapter; fromJson still null-checks the boxed
        // result it returns.
        adapter = moshi.adapter(Long.TYPE, noAnnotations, "playbackInactivityTimeoutMin");
        this.longAdapter = adapter;

        adapter = moshi.adapter(String.class, noAnnotations, "phone");
        this.phoneAdapter = adapter;

        // Builds the List<String> type at run time so Moshi supplies a list adapter with String
        // elements.
        adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), noAnnotations, "supportedDvbNetworks");
        this.supportedDvbNetworksAdapter = adapter;
    }

    // Throws any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as it is.
        // Callers write throw rethrow(error) only to satisfy flow analysis, since the method never
        // returns.
        throw (T) thrown;
    }
}
