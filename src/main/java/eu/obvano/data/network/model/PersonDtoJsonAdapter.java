/*
 * Converts PersonDto to and from a JSON object with the keys persons_birthday,
 * persons_description, persons_id, persons_image, persons_name and persons_type. The constructor
 * gets one delegate adapter per value type from the Moshi instance. fromJson matches each key
 * against the options table by index, keeps the values in locals, and builds the DTO only after
 * the object ends. toJson writes all six keys in table order. Null is accepted only for birthday,
 * description and image.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

import app.model2.JsonIntWriter;

public final class PersonDtoJsonAdapter extends JsonAdapter {
    /**
     * Indices 0 to 5 of this table are the case labels in fromJson, so reordering or inserting a
     * name must be mirrored in the switch.
     */
    public final JsonReader.Options options = JsonReader.Options.of("persons_birthday", "persons_description",
            "persons_id", "persons_image", "persons_name", "persons_type");
    public final JsonAdapter<Date> birthdayAdapter;
    /**
     * Same String.class lookup as stringAdapter; the two differ only in how fromJson treats a null
     * result: accepted for description and image, rejected for name and type.
     */
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public PersonDtoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Class<Date> dateClass = Date.class;
        // No qualifier annotations are requested for any of the four lookups.
        EmptySet none = EmptySet.INSTANCE;
        this.birthdayAdapter = moshi.adapter(dateClass, none, "birthday");
        this.nullableStringAdapter = moshi.adapter(String.class, none, "description");
        this.intAdapter = moshi.adapter(int.class, none, "id");
        this.stringAdapter = moshi.adapter(String.class, none, "name");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // id is boxed so that null means its key was never read; a JSON null for it throws while
        // reading instead.
        Integer id = null;
        Date birthday = null;
        String description = null;
        String image = null;
        String name = null;
        String type = null;

        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                // Required keys are checked in the order id, name, type after endObject, so an
                // object lacking all three reports persons_id first; absent nullable fields simply
                // stay null.
                if (id == null) {
                    throw Util.missingProperty("id", "persons_id", reader);
                } else {
                    int idValue = id;
                    if (name == null) {
                        throw Util.missingProperty("name", "persons_name", reader);
                    } else if (type == null) {
                        throw Util.missingProperty("type", "persons_type", reader);
                    } else {
                        return new PersonDto(birthday, description, idValue, image, name, type);
                    }
                }
            }

            switch (reader.selectName(this.options)) {
                // Unknown keys are skipped along with their value; a repeated known key overwrites
                // the value read earlier.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    birthday = this.birthdayAdapter.fromJson(reader);
                    break;
                case 1:
                    description = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    Integer readId = this.intAdapter.fromJson(reader);
                    if (readId != null) {
                        id = readId.intValue();
                    } else {
                        throw Util.unexpectedNull("id", "persons_id", reader);
                    }
                    break;
                case 3:
                    image = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "persons_name", reader);
                    }
                    break;
                case 5:
                    type = this.stringAdapter.fromJson(reader);
                    if (type == null) {
                        throw Util.unexpectedNull("type", "persons_type", reader);
                    }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        PersonDto dto = (PersonDto) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(dto, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("persons_birthday");
        this.birthdayAdapter.toJson(writer, dto.birthday);
        writer.name("persons_description");
        this.nullableStringAdapter.toJson(writer, dto.description);
        writer.name("persons_id");
        // writes the id, then the name of the next property
        JsonIntWriter.writeInt(dto.id, this.intAdapter, writer, "persons_image");
        // No name call precedes this value, so the persons_image key relies on writeInt above
        // having written it.
        this.nullableStringAdapter.toJson(writer, dto.image);
        writer.name("persons_name");
        this.stringAdapter.toJson(writer, dto.name);
        writer.name("persons_type");
        this.stringAdapter.toJson(writer, dto.type);
        writer.endObject();
    }

    @Override
    public String toString() {
        // Fixed label; the not-null check on a literal cannot fail.
        String text = "GeneratedJsonAdapter(PersonDto)";
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
