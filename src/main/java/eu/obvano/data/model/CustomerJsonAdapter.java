/*
 * Converts Customer to and from JSON objects with customers_-prefixed keys. fromJson reads id, the
 * engine flag and login as required fields and the two recording counters as optional ones, and
 * tracks in a bit mask which counters were present. It does not call a public constructor. It
 * looks up Customer's default-arguments constructor by reflection once, caches it in
 * constructorRef and passes it the mask, so absent counters take Customer's own defaults. toJson
 * writes all five keys every time, including counters that came from defaults.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.EmptySet;

public final class CustomerJsonAdapter extends JsonAdapter<Customer> {
    /**
     * Filled lazily on the first fromJson; volatile lets other threads see the cached Constructor,
     * and concurrent first calls at worst repeat the lookup and store an equivalent value.
     */
    public volatile Constructor<Customer> constructorRef;
    public final JsonAdapter<Long> idAdapter;
    public final JsonAdapter<String> loginAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<Boolean> recommendationEngineEnabledAdapter;
    /**
     * Serves both recording counters and is obtained for primitive int.
     */
    public final JsonAdapter<Integer> recordingLengthAdapter;

    public CustomerJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("customers_id", "customers_recommendation_engine_enabled", "customers_login", "customers_recording_length", "customers_recording_used");
        this.idAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "id");
        this.recommendationEngineEnabledAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isRecommendationEngineEnabled");
        this.loginAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "login");
        this.recordingLengthAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "recordingLength");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Customer fromJson(JsonReader reader) throws IOException {
        try {
            Long idValue;
            Integer lengthValue;
            String loginValue;
            Boolean enabledValue;
            Integer usedValue;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bits of properties that were not read and fall back to their defaults
            int mask = -1;
            Long id = null;
            Boolean recommendationEngineEnabled = null;
            String login = null;
            // The 0 only fills an argument slot; under Kotlin's default-argument convention, a
            // value passed while its mask bit is still set is replaced by the default.
            Integer recordingLength = 0;
            // Shares the same boxed 0 as recordingLength; Integer is immutable, so reassigning one
            // later does not affect the other.
            Integer recordingUsed = recordingLength;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        Long parsedId = this.idAdapter.fromJson(reader);
                        if (parsedId == null) {
                            throw Util.unexpectedNull("id", "customers_id", reader);
                        }
                        id = Long.valueOf(parsedId.longValue());
                    } else if (index == 1) {
                        Boolean parsedEnabled = this.recommendationEngineEnabledAdapter.fromJson(reader);
                        if (parsedEnabled != null) {
                            recommendationEngineEnabled = Boolean.valueOf(parsedEnabled.booleanValue());
                        } else {
                            throw Util.unexpectedNull("isRecommendationEngineEnabled", "customers_recommendation_engine_enabled", reader);
                        }
                    } else if (index == 2) {
                        login = this.loginAdapter.fromJson(reader);
                        if (login == null) {
                            throw Util.unexpectedNull("login", "customers_login", reader);
                        }
                    } else if (index == 3) {
                        Integer parsedLength = this.recordingLengthAdapter.fromJson(reader);
                        if (parsedLength != null) {
                            recordingLength = Integer.valueOf(parsedLength.intValue());
                            // -9 is ~8, clearing bit 3; e.g. if only customers_recording_length is
                            // present the final mask is -1 & -9 = -9, so bit 4 stays set and
                            // recordingUsed takes its default.
                            mask &= -9;
                        } else {
                            throw Util.unexpectedNull("recordingLength", "customers_recording_length", reader);
                        }
                    } else if (index == 4) {
                        Integer parsedUsed = this.recordingLengthAdapter.fromJson(reader);
                        if (parsedUsed != null) {
                            recordingUsed = Integer.valueOf(parsedUsed.intValue());
                            // -17 is ~16, clearing bit 4; with both counters present the mask ends
                            // as -1 & -9 & -17 = -25.
                            mask &= -17;
                        } else {
                            throw Util.unexpectedNull("recordingUsed", "customers_recording_used", reader);
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Both branches copy the same parsed values into idValue and the other locals; the
            // copies only carry those values past the constructor lookup.
            Constructor<Customer> constructor = this.constructorRef;
            if (constructor == null) {
                Class longType = Long.TYPE;
                Class booleanType = Boolean.TYPE;
                enabledValue = recommendationEngineEnabled;
                loginValue = login;
                Class intType = Integer.TYPE;
                usedValue = recordingUsed;
                idValue = id;
                lengthValue = recordingLength;
                // The parameter list follows Kotlin's synthetic default constructor: the five
                // properties, an int mask, then the DefaultConstructorMarker type. If Customer has
                // no such constructor, the lookup throws NoSuchMethodException, which passes
                // through the catch below.
                constructor = Customer.class.getDeclaredConstructor(longType, booleanType, String.class, intType, intType, intType, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "Customer::class.java.get…his.constructorRef = it }");
            } else {
                idValue = id;
                lengthValue = recordingLength;
                loginValue = login;
                enabledValue = recommendationEngineEnabled;
                usedValue = recordingUsed;
            }
            Object[] args = new Object[7];
            // Required fields are checked in the order id, isRecommendationEngineEnabled, login;
            // the first missing one raises missingProperty and later ones go unreported.
            if (idValue != null) {
                args[0] = Long.valueOf(idValue.longValue());
                if (enabledValue != null) {
                    args[1] = Boolean.valueOf(enabledValue.booleanValue());
                    if (loginValue != null) {
                        args[2] = loginValue;
                        args[3] = lengthValue;
                        args[4] = usedValue;
                        args[5] = Integer.valueOf(mask);
                        // Slot for the marker parameter, which is always passed as null.
                        args[6] = null;
                        // newInstance wraps any exception thrown inside the constructor in
                        // InvocationTargetException, which reaches the caller through the catch
                        // below.
                        Customer result = constructor.newInstance(args);
                        Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…mask0,\n        null\n    )");
                        return result;
                    }
                    throw Util.missingProperty("login", "customers_login", reader);
                }
                throw Util.missingProperty("isRecommendationEngineEnabled", "customers_recommendation_engine_enabled", reader);
            }
            throw Util.missingProperty("id", "customers_id", reader);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Customer value) throws IOException {
        Customer customer = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(customer, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("customers_id");
        // All five keys are written even when a counter held its default, so reading this output
        // back clears both mask bits.
        this.idAdapter.toJson(writer, Long.valueOf(customer.id));
        writer.name("customers_recommendation_engine_enabled");
        this.recommendationEngineEnabledAdapter.toJson(writer, Boolean.valueOf(customer.isRecommendationEngineEnabled));
        writer.name("customers_login");
        this.loginAdapter.toJson(writer, customer.login);
        writer.name("customers_recording_length");
        this.recordingLengthAdapter.toJson(writer, Integer.valueOf(customer.recordingLength));
        writer.name("customers_recording_used");
        this.recordingLengthAdapter.toJson(writer, Integer.valueOf(customer.recordingUsed));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity hint only; yields GeneratedJsonAdapter(Customer).
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Customer");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows any throwable, checked reflection exceptions included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is required; the
        // cast is erased and the original object is thrown unchanged.
        throw (T) thrown;
    }
}
