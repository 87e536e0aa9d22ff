/*
 * Converts FormField.Text to and from a JSON object with nine names, including must_equal, pattern
 * and patternLabel. The constructor resolves the child adapters from Moshi, and fromJson and
 * toJson share them with the name table. fromJson records in a bitmask which defaulted parameters
 * (readonly and must_equal) were present. When both were seen it calls the ordinary constructor.
 * Otherwise it calls a defaults constructor, found by reflection and cached in constructorRef,
 * that fills in whatever is missing. key, optional and type are required in both paths.
 */
package eu.obvano.data.model;

import collections.EmptySet;

import internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;

import runtime.Intrinsics;

import util.FormFieldType;
import util.JsonWriting;

public final class FormField_TextJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<FormFieldType> formFieldTypeAdapter;
    /**
     * Holds the defaults constructor after the first read lacking readonly or must_equal. It is
     * volatile for cross-thread visibility, and a race only repeats the lookup.
     */
    public volatile Constructor<FormField.Text> constructorRef;

    public FormField_TextJsonAdapter(Moshi moshi) {
        // Indexes 0 to 8 of this array are the case labels in fromJson, so the two must be changed
        // together.
        String[] strArr = {"key", "label", "optional", "readonly", "must_equal", "pattern", "patternLabel", "type", "value"};
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Class<String> cls = String.class;
        EmptySet noAnnotations = EmptySet.INSTANCE;
        this.options = JsonReader.Options.of(strArr);
        this.stringAdapter = moshi.adapter(cls, noAnnotations, "key");
        this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "label");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, noAnnotations, "isOptional");
        this.formFieldTypeAdapter = moshi.adapter(FormFieldType.class, noAnnotations, "type");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // A non-null placeholder so either constructor can receive a Boolean. When readonly is
            // absent its mask bit stays set and the default replaces this FALSE.
            Boolean isReadOnly = Boolean.FALSE;
            reader.beginObject();
            // Only bit 3 (8, readonly) and bit 4 (16, must_equal) are ever cleared. Each set bit
            // tells the defaults constructor to use that parameter's default.
            int mask = -1;
            Boolean isOptional = null;
            String key = null;
            String label = null;
            String mustEqual = null;
            String pattern = null;
            String patternLabel = null;
            FormFieldType type = null;
            String value = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // An unknown name is left unread by selectName, so it and its value are
                    // skipped here. Unknown keys never cause an error.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A repeated name overwrites the earlier value. An explicit null key fails
                        // immediately, while an absent one fails after endObject.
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
                        // An explicit null still clears the bit below, so the object gets null
                        // rather than the default. Only an absent must_equal leaves bit 4 set.
                        mustEqual = this.nullableStringAdapter.fromJson(reader);
                        // Marks the defaulted must_equal parameter as present
                        mask &= -17;
                        break;
                    case 5:
                        // pattern and patternLabel have no mask bit, so an absent value and an
                        // explicit null both give null.
                        pattern = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 6:
                        patternLabel = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 7:
                        type = this.formFieldTypeAdapter.fromJson(reader);
                        if (type == null) {
                            throw Util.unexpectedNull("type", "type", reader);
                        }
                        break;
                    case 8:
                        value = this.nullableStringAdapter.fromJson(reader);
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // -1 with 8 and 16 cleared is -25, so this path needs both readonly and must_equal.
            // Example: only readonly present gives -9, which falls through to reflection with
            // must_equal defaulted.
            if (mask == -25) {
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
                return new FormField.Text(key, label, booleanValue, booleanValue2, mustEqual, pattern, patternLabel, type, value);
            }
            // The constructor taking the nine values plus an int mask and a marker is looked up
            // once and reused.
            Constructor<FormField.Text> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = FormField.Text.class.getDeclaredConstructor(new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class, String.class, String.class, FormFieldType.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "FormField.Text::class.ja\u2026his.constructorRef = it }");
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
            // Parameters whose bits are still set get their defaults. An explicit null must_equal
            // already cleared its bit, so it arrives as null.
            Object newInstance = constructor.newInstance(new Object[]{key, label, isOptional.booleanValue(), isReadOnly, mustEqual, pattern, patternLabel, type, value, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (FormField.Text) newInstance;
        } catch (Throwable throwable) {
            // Rethrows property errors and reflection failures unchanged, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        // A wrong type fails the cast with ClassCastException. Null is rejected by requireNonNull
        // below.
        FormField.Text text = (FormField.Text) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(text, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("key");
        this.stringAdapter.toJson(writer, text.key);
        writer.name("label");
        this.nullableStringAdapter.toJson(writer, text.label);
        writer.name("optional");
        // Each writeThenName call must write its boolean and then the next name, since a bare
        // value follows the second call.
        JsonWriting.writeThenName(text.isOptional, this.booleanAdapter, writer, "readonly");
        JsonWriting.writeThenName(text.isReadOnly, this.booleanAdapter, writer, "must_equal");
        // A null mustEqual goes through the nullable adapter. With serializeNulls off the pair is
        // dropped, and reading the JSON back then applies the default instead of null.
        this.nullableStringAdapter.toJson(writer, text.mustEqual);
        writer.name("pattern");
        this.nullableStringAdapter.toJson(writer, text.pattern);
        writer.name("patternLabel");
        this.nullableStringAdapter.toJson(writer, text.patternLabel);
        writer.name("type");
        this.formFieldTypeAdapter.toJson(writer, text.type);
        writer.name("value");
        this.nullableStringAdapter.toJson(writer, text.value);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(FormField.Text)";
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T lets a checked Throwable escape undeclared. The method always throws, and
        // its return type only allows throw sneakyThrow(...).
        throw (T) thrown;
    }
}
