/*
 * Identifies a region by numeric id and a required label, with equality and hashing over both.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class DvbRegion {
    public final long id;
    public final String label;

    public DvbRegion(long id, String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.id = id;
        this.label = label;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            if ((obj instanceof DvbRegion) && this.id == ((DvbRegion) obj).id && Intrinsics.areEqual(this.label, ((DvbRegion) obj).label)) {
                return result;
            }
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // Folds the long id by XOR of its halves before weighting it by 31. Example: id 1 and
        // label "a" (hash 97) give 31 + 97 = 128.
        int i = ((int) (id ^ (id >>> 32))) * 31;
        String label = this.label;
        return i + (label != null ? label.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Produces DvbRegion(id=..., label=...) with the label unquoted.
        StringBuilder builder = new StringBuilder("DvbRegion(id=");
        builder.append(this.id);
        builder.append(", label=");
        return builder.append(this.label).append(")").toString();
    }
}
