/*
 * Converts a Category to and from a JSON object whose keys mostly carry a categories_ prefix.
 * fromJson walks the object once, matches each key against the options table and keeps each value
 * in a local. After the object closes it requires id and name and builds the Category. toJson
 * always writes all seven keys in a fixed order. The constructor fetches the adapters from Moshi
 * once and reuses them on every call; the String and Integer adapters are each shared by two
 * fields.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.EmptySet;

public final class CategoryJsonAdapter extends JsonAdapter<Category> {
    public final JsonAdapter<String> descriptionAdapter;
    public final JsonAdapter<Recommendation> followAdapter;
    public final JsonAdapter<Long> idAdapter;
    public final JsonAdapter<Integer> imageHeightAdapter;
    public final JsonAdapter<String> nameAdapter;
    /**
     * The key order here fixes the indices 0 to 6 that selectName returns and fromJson branches
     * on; inserting or reordering a name shifts every branch.
     */
    public final JsonReader.Options options;

    public CategoryJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("categories_description", "follow", "categories_id", "categories_image", "categories_image_height", "categories_image_width", "categories_name");
        // Also reads and writes categories_image, since both are nullable strings.
        this.descriptionAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "description");
        this.followAdapter = moshi.adapter(Recommendation.class, EmptySet.INSTANCE, "follow");
        // Requested for primitive long, unlike the boxed Integer and String adapters; fromJson
        // still checks its result for null.
        this.idAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "id");
        // Also reads and writes categories_image_width.
        this.imageHeightAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "imageHeight");
        this.nameAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Category fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String description = null;
        Recommendation recommendation = null;
        Long id = null;
        String image = null;
        Integer imageHeight = null;
        Integer imageWidth = null;
        String name = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // An index of -1 means the key is not in options, so both the name and its value are
            // dropped and unknown keys cause no error.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // Optional fields take whatever the adapter returns, null included; a repeated key
                // overwrites the value read earlier.
                description = this.descriptionAdapter.fromJson(reader);
            } else if (index == 1) {
                recommendation = this.followAdapter.fromJson(reader);
            } else if (index == 2) {
                Long parsedId = this.idAdapter.fromJson(reader);
                if (parsedId != null) {
                    id = Long.valueOf(parsedId.longValue());
                } else {
                    // An explicit JSON null for the id is rejected here, which is a different
                    // error from an absent key, reported after endObject.
                    throw Util.unexpectedNull("id", "categories_id", reader);
                }
            } else if (index == 3) {
                image = this.descriptionAdapter.fromJson(reader);
            } else if (index == 4) {
                imageHeight = this.imageHeightAdapter.fromJson(reader);
            } else if (index == 5) {
                imageWidth = this.imageHeightAdapter.fromJson(reader);
            } else if (index == 6) {
                name = this.nameAdapter.fromJson(reader);
                if (name == null) {
                    throw Util.unexpectedNull("name", "categories_name", reader);
                }
            }
        }
        reader.endObject();
        // The required checks run after the whole object is consumed, and id is checked first, so
        // an object lacking both id and name reports only id.
        if (id == null) {
            throw Util.missingProperty("id", "categories_id", reader);
        } else if (name != null) {
            return new Category(description, recommendation, id.longValue(), image, imageHeight, imageWidth, name);
        } else {
            throw Util.missingProperty("name", "categories_name", reader);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Category value) throws IOException {
        Category category = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Category fails fast with an NPE; callers that need null must wrap the adapter
        // with nullSafe().
        Objects.requireNonNull(category, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("categories_description");
        this.descriptionAdapter.toJson(writer, category.description);
        writer.name("follow");
        this.followAdapter.toJson(writer, category.follow);
        writer.name("categories_id");
        this.idAdapter.toJson(writer, Long.valueOf(category.id));
        writer.name("categories_image");
        this.descriptionAdapter.toJson(writer, category.image);
        writer.name("categories_image_height");
        this.imageHeightAdapter.toJson(writer, category.imageHeight);
        writer.name("categories_image_width");
        this.imageHeightAdapter.toJson(writer, category.imageWidth);
        writer.name("categories_name");
        this.nameAdapter.toJson(writer, category.name);
        writer.endObject();
    }

    @Override
    public String toString() {
        // 33 is only the initial capacity; the result is GeneratedJsonAdapter(Category).
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Category");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
