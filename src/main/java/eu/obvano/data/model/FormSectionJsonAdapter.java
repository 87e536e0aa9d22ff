/*
 * Converts FormSection to and from a JSON object with the names fields, sectionName and order. All
 * three are required: an explicit null is rejected as soon as it is read, and an absent value
 * after the object ends. No parameter has a default, so the FormSection constructor is called
 * directly. The field list is delegated to whatever adapter Moshi supplies for a List of
 * FormField, which decides each element's shape.
 */
package eu.obvano.data.model;

import collections.EmptySet;

import internal.Util;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;
import moshi.Types;

import runtime.Intrinsics;

public final class FormSectionJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<List<FormField>> listOfFormFieldAdapter;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public FormSectionJsonAdapter(Moshi moshi) {
        // Positions 0, 1 and 2 are the indexes tested in fromJson.
        String[] strArr = {"fields", "sectionName", "order"};
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet noAnnotations = EmptySet.INSTANCE;
        this.options = JsonReader.Options.of(strArr);
        this.listOfFormFieldAdapter = moshi.adapter(Types.newParameterizedType(List.class, FormField.class), noAnnotations, "fields");
        this.stringAdapter = moshi.adapter(String.class, noAnnotations, "name");
        this.intAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "order");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<FormField> list = null;
        String str = null;
        Integer num = null;
        while (reader.hasNext()) {
            // An unknown name returns -1 and must be skipped together with its value. A repeated
            // known name overwrites the earlier one.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        str = this.stringAdapter.fromJson(reader);
                        if (str == null) {
                            throw Util.unexpectedNull("name", "sectionName", reader);
                        }
                    } else if (index == 2) {
                        num = this.intAdapter.fromJson(reader);
                        if (num == null) {
                            throw Util.unexpectedNull("order", "order", reader);
                        }
                    }
                } else {
                    list = this.listOfFormFieldAdapter.fromJson(reader);
                    if (list == null) {
                        throw Util.unexpectedNull("fields", "fields", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing values are reported one at a time, in the order fields, sectionName, order. For
        // example, {"order": 2} reports only fields.
        if (list == null) {
            throw Util.missingProperty("fields", "fields", reader);
        } else if (str == null) {
            throw Util.missingProperty("name", "sectionName", reader);
        } else if (num != null) {
            return new FormSection(list, str, num.intValue());
        } else {
            throw Util.missingProperty("order", "order", reader);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        FormSection formSection = (FormSection) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null section is rejected with a NullPointerException rather than written as JSON null.
        Objects.requireNonNull(formSection, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("fields");
        this.listOfFormFieldAdapter.toJson(writer, formSection.fields);
        writer.name("sectionName");
        this.stringAdapter.toJson(writer, formSection.name);
        writer.name("order");
        // The primitive order is boxed because intAdapter works on Integer.
        this.intAdapter.toJson(writer, Integer.valueOf(formSection.order));
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(FormSection)";
    }
}
