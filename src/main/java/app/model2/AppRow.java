/*
 * Groups a list of apps under a numeric id and a category, with value equality and hashing over
 * all three fields. List equality relies on App.equals, so two rows whose apps share packages and
 * labels compare equal even when their icons differ.
 */
package app.model2;

import eu.obvano.data.model.AppCategory;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AppRow {
    public final List<App> data;
    public final long id;
    public final AppCategory type;

    public AppRow(List<App> data, long id, AppCategory type) {
        this.data = data;
        this.id = id;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            if ((obj instanceof AppRow) && Intrinsics.areEqual(this.data, ((AppRow) obj).data) && this.id == ((AppRow) obj).id && Intrinsics.areEqual(this.type, ((AppRow) obj).type)) {
                return result;
            }
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        List<App> list = this.data;
        int i = 0;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        long id = this.id;
        // The long id is folded by XOR of its high and low halves; for id 2^32 + 1 the halves 1
        // and 1 cancel, giving 0.
        int i2 = (hashCode + ((int) (id ^ (id >>> 32)))) * 31;
        AppCategory appCategory = this.type;
        if (appCategory != null) {
            // A null type adds 0, just as a null list does above.
            i = appCategory.hashCode();
        }
        return i2 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AppRow(data=");
        builder.append(this.data);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}
