/*
 * Converts between a GenreDto and a JSON object with the keys "genres_id" and "genres_name".
 * fromJson accepts the keys in any order and skips unknown keys. Both keys must be present and
 * non-null, otherwise it throws. toJson writes the two keys in a fixed order and refuses a null
 * GenreDto.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

import app.model2.JsonLongWriter;

public final class GenreDtoJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Long> idAdapter;
    public final JsonAdapter<String> nameAdapter;
    /**
     * Index 0 is "genres_id" and index 1 is "genres_name"; the branches in fromJson depend on this
     * order.
     */
    public final JsonReader.Options options;

    public GenreDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("genres_id", "genres_name");
        EmptySet annotations = EmptySet.INSTANCE;
        // Long.TYPE selects the primitive long adapter for the id.
        this.idAdapter = moshi.adapter(Long.TYPE, annotations, "id");
        this.nameAdapter = moshi.adapter(String.class, annotations, "name");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both start null so an absent key can be detected after the loop; a repeated key keeps
        // its last value.
        Long id = null;
        String name = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                Long fromJson = this.idAdapter.fromJson(reader);
                if (fromJson == null) {
                    // A JSON null id throws immediately, while an id that never appears throws
                    // after the object ends through missingProperty.
                    throw Util.unexpectedNull("id", "genres_id", reader);
                }
                id = Long.valueOf(fromJson.longValue());
            } else if (selectName == 1) {
                name = this.nameAdapter.fromJson(reader);
                if (name == null) {
                    throw Util.unexpectedNull("name", "genres_name", reader);
                }
            }
        }
        reader.endObject();
        if (id == null) {
            throw Util.missingProperty("id", "genres_id", reader);
        }
        // Unboxing comes after the null check, so it cannot throw NullPointerException.
        long idValue = id;
        // name is checked after id, so an object missing both keys reports id.
        if (name == null) {
            throw Util.missingProperty("name", "genres_name", reader);
        }
        return new GenreDto(idValue, name);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        GenreDto genreDto = (GenreDto) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (genreDto != null) {
            writer.beginObject();
            writer.name("genres_id");
            // The key "genres_name" is passed into JsonLongWriter.writeLong, and no name call
            // comes before the name value, so that call must leave the writer positioned for it.
            JsonLongWriter.writeLong(genreDto.genreId, this.idAdapter, writer, "genres_name");
            this.nameAdapter.toJson(writer, genreDto.genreName);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 29 is only the initial capacity; the 30-character result
        // "GeneratedJsonAdapter(GenreDto)" makes the builder grow.
        StringBuilder sb = new StringBuilder(29);
        sb.append("GeneratedJsonAdapter(");
        sb.append("GenreDto");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
