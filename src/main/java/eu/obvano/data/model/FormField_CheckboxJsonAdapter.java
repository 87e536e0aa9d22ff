/*
 * Moshi adapter for the checkbox form field, reading and writing a JSON object with keys key,
 * label, optional, readonly, patternLabel, type and value. fromJson reads known keys into locals
 * and records in a bit mask whether readonly appeared. If it did, the public constructor is called
 * directly; otherwise a cached reflective constructor receives the mask so the model's own default
 * applies. The keys key, optional and type throw when absent or null, while label, patternLabel
 * and value accept null. toJson writes all seven keys in a fixed order.
 */
package eu.obvano.data.model;

import collections.EmptySet;

import common.BooleanValueWriter;
import common.FormFieldType;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlininternal.Intrinsics;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;

import moshiinternal.Util;

import sets.SetFactory;

public final class FormField_CheckboxJsonAdapter extends JsonAdapter {

    /**
     * Caches the reflective constructor after the first read that lacks readonly. The field is
     * volatile so other threads see the stored reference, and a race only causes a second,
     * equivalent lookup.
     */
    public volatile Constructor<FormField.Checkbox> constructorRef;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<Boolean> nullableBooleanAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<FormFieldType> typeAdapter;

    public FormField_CheckboxJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("key", "label", "optional", "readonly", "patternLabel", "type", "value");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "key");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "label");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isOptional");
        this.typeAdapter = moshi.adapter(FormFieldType.class, EmptySet.INSTANCE, "type");
        // Requested with a qualifier annotation, so Moshi returns the adapter registered for that
        // qualifier instead of the plain nullable Boolean one.
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, SetFactory.setOf(new FormField_CheckboxJsonAdapter$ValueAnnotation()), "value");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Placeholder used only when readonly is absent; on that path the mask bit tells the
            // constructor to ignore it and use its default.
            Boolean readOnly = Boolean.FALSE;
            reader.beginObject();
            // A cleared bit marks a defaulted property that was read from the JSON.
            int mask = -1;
            Boolean optional = null;
            String key = null;
            String label = null;
            String patternLabel = null;
            FormFieldType type = null;
            Boolean value = null;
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
                        // Bit 3 matches readonly's position as the fourth constructor parameter,
                        // so a present readonly turns mask from -1 into -9.
                        mask &= ~8;
                        continue;
                    case 4:
                        patternLabel = this.nullableStringAdapter.fromJson(reader);
                        continue;
                    case 5:
                        type = this.typeAdapter.fromJson(reader);
                        if (type == null) {
                            throw Util.unexpectedNull("type", "type", reader);
                        }
                        continue;
                    case 6:
                        value = this.nullableBooleanAdapter.fromJson(reader);
                        continue;
                    default:
                        continue;
                }
            }
            reader.endObject();
            FormField.Checkbox checkbox;
            // -9 is every bit set except bit 3, which means the only defaulted property was
            // supplied, so the direct call avoids reflection entirely.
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
                checkbox = new FormField.Checkbox(key, label, optionalValue, readOnlyValue, patternLabel, type, value);
            } else {
                // Missing defaulted properties are filled in by the synthetic default-arguments constructor.
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    Class<FormField.Checkbox> checkboxClass = FormField.Checkbox.class;
                    // Nine slots hold the seven properties in declaration order, then the int mask
                    // and the marker type. They must match the synthetic constructor's signature
                    // exactly, or getDeclaredConstructor throws NoSuchMethodException.
                    Class[] parameterTypes = new Class[9];
                    parameterTypes[0] = String.class;
                    parameterTypes[1] = String.class;
                    parameterTypes[3] = parameterTypes[2] = boolean.class;
                    parameterTypes[4] = String.class;
                    parameterTypes[5] = FormFieldType.class;
                    parameterTypes[6] = Boolean.class;
                    parameterTypes[7] = int.class;
                    parameterTypes[8] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                    constructor = checkboxClass.getDeclaredConstructor(parameterTypes);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "FormField.Checkbox::clas\u2026his.constructorRef = it }");
                }
                Object[] arguments = new Object[9];
                if (key == null) {
                    throw Util.missingProperty("key", "key", reader);
                }
                arguments[0] = key;
                arguments[1] = label;
                if (optional == null) {
                    throw Util.missingProperty("isOptional", "optional", reader);
                }
                arguments[2] = optional.booleanValue();
                // The boxed Boolean is stored as is; reflection unboxes it for the boolean
                // parameter, as it does for optional above.
                arguments[3] = readOnly;
                arguments[4] = patternLabel;
                if (type == null) {
                    throw Util.missingProperty("type", "type", reader);
                }
                arguments[5] = type;
                arguments[6] = value;
                // On this branch readonly was absent, so mask is still -1 with every bit set. The
                // constructor keeps the given values for parameters without defaults and
                // substitutes its default for readonly.
                arguments[7] = mask;
                arguments[8] = null;
                Object instance = constructor.newInstance(arguments);
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                checkbox = (FormField.Checkbox) instance;
            }
            return checkbox;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object o) throws IOException {
        FormField.Checkbox value = (FormField.Checkbox) o;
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
            // The last argument is the next key, readonly, and the readonly value below has no
            // name call of its own. The following helper call likewise passes patternLabel.
            BooleanValueWriter.writeAndName(value.optional, this.booleanAdapter, writer, "readonly");
            BooleanValueWriter.writeAndName(value.readOnly, this.booleanAdapter, writer, "patternLabel");
            this.nullableStringAdapter.toJson(writer, value.patternLabel);
            writer.name("type");
            this.typeAdapter.toJson(writer, value.type);
            writer.name("value");
            this.nullableBooleanAdapter.toJson(writer, value.value);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FormField.Checkbox)";
    }

    // Rethrows checked reflection exceptions unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw rethrow(...) so the catch block ends in a
        // throw.
        throw (T) thrown;
    }
}
