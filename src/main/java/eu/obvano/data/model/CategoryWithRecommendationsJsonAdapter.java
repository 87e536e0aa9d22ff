/*
 * Converts CategoryWithRecommendations to and from a JSON object with the keys category and rows.
 * The category value goes to whatever adapter Moshi supplies for Category and rows to a
 * List<RecommendationRow> adapter, so nested parsing happens inside those calls. Both keys are
 * required and non-null. fromJson raises unexpectedNull for an explicit null and missingProperty
 * for an absent key, and only then constructs the object.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptySet;

public final class CategoryWithRecommendationsJsonAdapter extends JsonAdapter<CategoryWithRecommendations> {
    public final JsonAdapter<Category> categoryAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<List<RecommendationRow>> rowsAdapter;

    public CategoryWithRecommendationsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("category", "rows");
        this.categoryAdapter = moshi.adapter(Category.class, EmptySet.INSTANCE, "category");
        // Types.newParameterizedType builds the full List<RecommendationRow> type, which a plain
        // class literal would lose to erasure, so Moshi can supply a list adapter that handles
        // each element with the RecommendationRow adapter.
        this.rowsAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecommendationRow.class), EmptySet.INSTANCE, "rows");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public CategoryWithRecommendations fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Category category = null;
        List<RecommendationRow> list = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys fall to the else branch below and are skipped together with their
            // values, including nested objects or arrays.
            if (index != -1) {
                if (index == 0) {
                    category = this.categoryAdapter.fromJson(reader);
                    if (category == null) {
                        // Checked at once, so the error carries the reader's path at this value
                        // rather than at the end of the object.
                        throw Util.unexpectedNull("category", "category", reader);
                    }
                } else if (index == 1) {
                    list = this.rowsAdapter.fromJson(reader);
                    if (list == null) {
                        throw Util.unexpectedNull("rows", "rows", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // category is checked before rows, so if both are missing only category is reported.
        if (category == null) {
            throw Util.missingProperty("category", "category", reader);
        } else if (list != null) {
            return new CategoryWithRecommendations(category, list);
        } else {
            throw Util.missingProperty("rows", "rows", reader);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, CategoryWithRecommendations value) throws IOException {
        CategoryWithRecommendations categoryWithRecommendations = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(categoryWithRecommendations, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("category");
        this.categoryAdapter.toJson(writer, categoryWithRecommendations.category);
        writer.name("rows");
        // The list adapter writes rows as a JSON array in list order.
        this.rowsAdapter.toJson(writer, categoryWithRecommendations.rows);
        writer.endObject();
    }

    @Override
    public String toString() {
        // 47 is a capacity hint; the output is GeneratedJsonAdapter(CategoryWithRecommendations).
        StringBuilder sb = new StringBuilder(47);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CategoryWithRecommendations");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
