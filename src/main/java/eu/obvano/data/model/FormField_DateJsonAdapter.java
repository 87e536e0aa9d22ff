/*
 * Moshi adapter for the date form field, mapping the model to a JSON object with keys key, label,
 * optional, readonly, type and value. Reading gathers known keys into locals, rejects explicit
 * nulls for key, optional, readonly and type, and tracks in a bit mask whether readonly was
 * present. A present readonly leads to a plain constructor call; an absent one leads to a cached
 * reflective constructor that fills in the model's default. Writing emits the six keys in a fixed
 * order through the adapters built once in the constructor.
 */
package eu.obvano.data.model;

import collections.EmptySet;

import common.BooleanValueWriter;
import common.FormFieldType;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Date;

import kotlininternal.Intrinsics;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;

import moshiinternal.Util;

public final class FormField_DateJsonAdapter extends JsonAdapter {

    /**
     * Filled lazily on the first object read without readonly and reused afterwards; volatile so
     * the cached reference is visible across threads.
     */
    public volatile Constructor<FormField.Date> constructorRef;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<FormFieldType> typeAdapter;
    public final JsonAdapter<Date> dateAdapter;

    public FormField_DateJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("key", "label", "optional", "readonly", "type", "value");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "key");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "label");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isOptional");
        this.typeAdapter = moshi.adapter(FormFieldType.class, EmptySet.INSTANCE, "type");
        // The value property is read and written through whatever adapter Moshi has registered for
        // Date; none is chosen here.
        this.dateAdapter = moshi.adapter(Date.class, EmptySet.INSTANCE, "value");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Placeholder kept when readonly is missing; the reflective path sets the mask bit so
            // this value is replaced by the model's own default.
            Boolean readOnly = Boolean.FALSE;
            reader.beginObject();
            // A cleared bit marks a defaulted property that was read from the JSON.
            int mask = -1;
            Boolean optional = null;
            String key = null;
            String label = null;
            FormFieldType type = null;
            Date date = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        key = this.stringAdapter.fromJson(reader);
                        if (key == null) {
                            throw Util.unexpectedNull("key", "key", reader);
                        }
                        continue;
                    case 1:
                        label = this.nullableStringAdapter.fromJson(reader);
                        continue;
                    case 2:
                        optional = this.booleanAdapter.fromJson(reader);
                        if (optional == null) {
                            throw Util.unexpectedNull("isOptional", "optional", reader);
                        }
                        continue;
                    case 3:
                        readOnly = this.booleanAdapter.fromJson(reader);
                        if (readOnly == null) {
                            throw Util.unexpectedNull("isReadOnly", "readonly", reader);
                        }
                        // Clearing bit 3, the position of readonly among the constructor
                        // parameters, leaves -1 & ~8 = -9.
                        mask &= ~8;
                        continue;
                    case 4:
                        type = this.typeAdapter.fromJson(reader);
                        if (type == null) {
                            throw Util.unexpectedNull("type", "type", reader);
                        }
                        continue;
                    case 5:
                        // No null check follows, so whatever the date adapter returns, null
                        // included, becomes the field value.
                        date = this.dateAdapter.fromJson(reader);
                        continue;
                    default:
                        continue;
                }
            }
            reader.endObject();
            FormField.Date dateField;
            // Only readonly has a mask bit, so -9 means all defaulted properties were read and the
            // ordinary constructor is enough. The only other possible value, -1, takes the
            // reflective branch.
            if (mask == -9) {
                if (key == null) {
                    throw Util.missingProperty("key", "key", reader);
                }
                if (optional == null) {
                    throw Util.missingProperty("isOptional", "optional", reader);
                }
                boolean optionalValue = optional;
                boolean readOnlyValue = readOnly;
                if (type == null) {
                    throw Util.missingProperty("type", "type", reader);
                }
                dateField = new FormField.Date(key, label, optionalValue, readOnlyValue, type, date);
            } else {
                // Missing defaulted properties are filled in by the synthetic default-arguments constructor.
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    Class<FormField.Date> dateClass = FormField.Date.class;
                    // Eight types: the six properties in declaration order, the int mask and the
                    // default-constructor marker. They must line up with the model's synthetic
                    // constructor, or the lookup fails.
                    Class[] parameterTypes = new Class[8];
                    parameterTypes[0] = String.class;
                    parameterTypes[1] = String.class;
                    parameterTypes[3] = parameterTypes[2] = boolean.class;
                    parameterTypes[4] = FormFieldType.class;
                    parameterTypes[5] = Date.class;
                    parameterTypes[6] = int.class;
                    parameterTypes[7] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                    constructor = dateClass.getDeclaredConstructor(parameterTypes);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "FormField.Date::class.ja\u2026his.constructorRef = it }");
                }
                Object[] arguments = new Object[8];
                // Required properties are checked again here because this branch is reached
                // whenever readonly is missing, regardless of the other keys.
                if (key == null) {
                    throw Util.missingProperty("key", "key", reader);
                }
                arguments[0] = key;
                arguments[1] = label;
                if (optional == null) {
                    throw Util.missingProperty("isOptional", "optional", reader);
                }
                arguments[2] = optional.booleanValue();
                arguments[3] = readOnly;
                if (type == null) {
                    throw Util.missingProperty("type", "type", reader);
                }
                arguments[4] = type;
                arguments[5] = date;
                // The mask passed is always -1 on this branch, which marks readonly for its
                // default.
                arguments[6] = mask;
                arguments[7] = null;
                Object instance = constructor.newInstance(arguments);
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                dateField = (FormField.Date) instance;
            }
            return dateField;
        } catch (Throwable thrown) {
            // Every failure inside, JSON errors and reflective ones alike, leaves through rethrow
            // with its original type.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object o) throws IOException {
        FormField.Date value = (FormField.Date) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("key");
            this.stringAdapter.toJson(writer, value.key);
            writer.name("label");
            this.nullableStringAdapter.toJson(writer, value.label);
            writer.name("optional");
            // Passes readonly as the key to write next. The second helper call passes type, and
            // the type value is then written without its own name call.
            BooleanValueWriter.writeAndName(value.optional, this.booleanAdapter, writer, "readonly");
            BooleanValueWriter.writeAndName(value.readOnly, this.booleanAdapter, writer, "type");
            this.typeAdapter.toJson(writer, value.type);
            writer.name("value");
            this.dateAdapter.toJson(writer, value.value);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FormField.Date)";
    }

    // Rethrows checked reflection exceptions unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this throws the caught object unchanged; declaring a
        // RuntimeException return lets fromJson write throw rethrow(...).
        throw (T) thrown;
    }
}
