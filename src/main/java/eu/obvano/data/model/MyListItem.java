/*
 * Pairs a numeric id with a RecommendationType. equals, hashCode and toString cover both fields,
 * and component accessors return them in declaration order.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class MyListItem {
    public final long id;
    /**
     * Unlike id, type is mutable, and reassigning it changes equals and hashCode. An item held in
     * a hash-based set or map should therefore not have its type changed. Direct assignment can
     * also make type null, which hashCode tolerates.
     */
    public RecommendationType type;

    public MyListItem(long id, RecommendationType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
    }

    public final long component1() {
        return id;
    }

    public final RecommendationType component2() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MyListItem)) {
            return false;
        }
        MyListItem other = (MyListItem) o;
        return id == other.id && Intrinsics.areEqual(type, other.type);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ id >>> 32) * 31 + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("MyListItem(id=").append(id)
                .append(", type=").append(type)
                .append(")").toString();
    }
}
