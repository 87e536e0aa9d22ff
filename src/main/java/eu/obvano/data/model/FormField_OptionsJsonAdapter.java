/*
 * Converts FormField.Options to and from a JSON object with the names key, label, optional,
 * readonly, options, type and value. The constructor gets one child adapter per value type from
 * the given Moshi instance, and fromJson and toJson share these adapters and the name table.
 * Reading stores each known value in a local and rejects an explicit null or an absent key,
 * optional or type. It then builds the object in one of two ways: through the ordinary constructor
 * when readonly was present, or through a defaults constructor that is found by reflection and
 * cached in constructorRef.
 */
package eu.obvano.data.model;

import collections.EmptySet;

import internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;
import moshi.Types;

import runtime.Intrinsics;

import util.FormFieldType;
import util.JsonWriting;

public final class FormField_OptionsJsonAdapter extends JsonAdapter {
    /**
     * Name table for selectName. Positions 0 to 6 are the case labels in fromJson, so reordering
     * the array means renumbering the switch.
     */
    public final JsonReader.Options options;
    /**
     * Both string adapters come from the same String lookup. Null rejection comes from the checks
     * after each fromJson call, not from the adapter.
     */
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<List<FormOption>> nullableListOfFormOptionAdapter;
    public final JsonAdapter<FormFieldType> formFieldTypeAdapter;
    /**
     * Holds the defaults constructor after the first read that lacks readonly. It is volatile so
     * other threads see the stored reference, and two threads racing only repeat the same lookup.
     */
    public volatile Constructor<FormField.Options> constructorRef;

    public FormField_OptionsJsonAdapter(Moshi moshi) {
        String[] strArr = {"key", "label", "optional", "readonly", "options", "type", "value"};
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Class<String> cls = String.class;
        EmptySet noAnnotations = EmptySet.INSTANCE;
        this.options = JsonReader.Options.of(strArr);
        this.stringAdapter = moshi.adapter(cls, noAnnotations, "key");
        this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "label");
        // One Boolean adapter serves both optional and readonly.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, noAnnotations, "isOptional");
        this.nullableListOfFormOptionAdapter = moshi.adapter(Types.newParameterizedType(List.class, FormOption.class), noAnnotations, "options");
        this.formFieldTypeAdapter = moshi.adapter(FormFieldType.class, noAnnotations, "type");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Starts as FALSE rather than null, so a non-null Boolean can go to either constructor
            // even when readonly never appears. In that case the still-set mask bit makes the
            // defaults constructor use readonly's own default instead.
            Boolean isReadOnly = Boolean.FALSE;
            reader.beginObject();
            // All bits set means every parameter that has a default takes it. Only bit 3 (value 8,
            // the fourth parameter, readonly) is ever cleared here.
            int mask = -1;
            Boolean isOptional = null;
            String key = null;
            String label = null;
            List<FormOption> formOptions = null;
            FormFieldType type = null;
            String value = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must be skipped explicitly. Unknown keys are ignored, not
                    // rejected.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A repeated name overwrites the earlier value. An explicit JSON null
                        // fails at once, while an absent key is caught only after endObject.
                        key = this.stringAdapter.fromJson(reader);
                        if (key == null) {
                            throw Util.unexpectedNull("key", "key", reader);
                        }
                        break;
                    case 1:
                        label = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 2:
                        isOptional = this.booleanAdapter.fromJson(reader);
                        if (isOptional == null) {
                            throw Util.unexpectedNull("isOptional", "optional", reader);
                        }
                        break;
                    case 3:
                        isReadOnly = this.booleanAdapter.fromJson(reader);
                        if (isReadOnly == null) {
                            throw Util.unexpectedNull("isReadOnly", "readonly", reader);
                        }
                        // Marks the defaulted readonly parameter as present
                        mask &= -9;
                        break;
                    case 4:
                        // label, options and value accept null and stay null when absent.
                        formOptions = this.nullableListOfFormOptionAdapter.fromJson(reader);
                        break;
                    case 5:
                        type = this.formFieldTypeAdapter.fromJson(reader);
                        if (type == null) {
                            throw Util.unexpectedNull("type", "type", reader);
                        }
                        break;
                    case 6:
                        value = this.nullableStringAdapter.fromJson(reader);
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // -1 & -9 = -9, so this branch runs only when readonly was read and every argument is
            // known. If readonly never appeared, the mask stays -1 and the reflective path below
            // is taken.
            if (mask == -9) {
                if (key == null) {
                    throw Util.missingProperty("key", "key", reader);
                }
                if (isOptional == null) {
                    throw Util.missingProperty("isOptional", "optional", reader);
                }
                boolean booleanValue = isOptional.booleanValue();
                boolean booleanValue2 = isReadOnly.booleanValue();
                if (type == null) {
                    throw Util.missingProperty("type", "type", reader);
                }
                return new FormField.Options(key, label, booleanValue, booleanValue2, formOptions, type, value);
            }
            // The constructor taking the seven values plus an int mask and a marker argument is
            // fetched once, then reused on later reads.
            Constructor<FormField.Options> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = FormField.Options.class.getDeclaredConstructor(new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, List.class, FormFieldType.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "FormField.Options::class\u2026his.constructorRef = it }");
            }
            if (key == null) {
                throw Util.missingProperty("key", "key", reader);
            }
            if (isOptional == null) {
                throw Util.missingProperty("isOptional", "optional", reader);
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader);
            }
            // With mask -1, readonly's bit is set, so the FALSE placeholder is replaced by its
            // default. Parameters without defaults take the passed values whatever their bits say.
            Object newInstance = constructor.newInstance(new Object[]{key, label, isOptional.booleanValue(), isReadOnly, formOptions, type, value, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (FormField.Options) newInstance;
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable unchanged, without wrapping it. This covers the
            // missing or null property errors and reflection failures such as
            // InvocationTargetException.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        // Any other type fails this cast with ClassCastException. Null passes the cast and is then
        // rejected by requireNonNull with a NullPointerException.
        FormField.Options options = (FormField.Options) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(options, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("key");
        this.stringAdapter.toJson(writer, options.key);
        writer.name("label");
        this.nullableStringAdapter.toJson(writer, options.label);
        writer.name("optional");
        // Each writeThenName call must write the boolean and then the next name, because the
        // statement after the second call writes a bare value. The output names therefore follow
        // the same order as the read table.
        JsonWriting.writeThenName(options.isOptional, this.booleanAdapter, writer, "readonly");
        JsonWriting.writeThenName(options.isReadOnly, this.booleanAdapter, writer, "options");
        // Whether a null list is emitted as an explicit null pair or dropped depends on the
        // writer's serializeNulls setting.
        this.nullableListOfFormOptionAdapter.toJson(writer, options.options);
        writer.name("type");
        this.formFieldTypeAdapter.toJson(writer, options.type);
        writer.name("value");
        this.nullableStringAdapter.toJson(writer, options.value);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(FormField.Options)";
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave a method that does not declare
        // it. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...); the method never returns.
        throw (T) thrown;
    }
}
