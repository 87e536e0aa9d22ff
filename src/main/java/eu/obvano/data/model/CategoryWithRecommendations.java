/*
 * Holds one Category together with its list of RecommendationRow entries, with value-style equals,
 * hashCode and toString, and is marked for a Moshi-built adapter.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CategoryWithRecommendations {
    public final Category category;
    public final List<RecommendationRow> rows;

    /**
     * No null checks here; the JSON adapter rejects a null or absent category and rows before
     * calling this, but direct callers may pass null.
     */
    public CategoryWithRecommendations(Category category, List<RecommendationRow> list) {
        this.category = category;
        this.rows = list;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CategoryWithRecommendations) {
                CategoryWithRecommendations categoryWithRecommendations = (CategoryWithRecommendations) obj;
                // areEqual is null-aware, and rows compare by List.equals, so element order
                // matters.
                return Intrinsics.areEqual(this.category, categoryWithRecommendations.category) && Intrinsics.areEqual(this.rows, categoryWithRecommendations.rows);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Category category = this.category;
        int i = 0;
        // Null fields hash as 0; e.g. category null and rows an empty list gives 0*31 + 1 = 1,
        // because an empty List hashes to 1.
        int hashCode = (category != null ? category.hashCode() : 0) * 31;
        List<RecommendationRow> list = this.rows;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("CategoryWithRecommendations(category=");
        builder.append(this.category);
        builder.append(", rows=");
        builder.append(this.rows);
        builder.append(")");
        return builder.toString();
    }
}
