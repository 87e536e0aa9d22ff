/*
 * Value record of a channel category with optional description and image, a required name, an id
 * and a sort order. Equality compares all five fields, and hashCode combines them in the same
 * order.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelCategory {
    public final String description;
    public final long id;
    public final String image;
    public final String name;
    public final int order;

    public ChannelCategory(String description, long id, String image, String name, int order) {
        // Only name is checked; description and image may be null and then hash as 0.
        Intrinsics.checkNotNullParameter(name, "name");
        this.description = description;
        this.id = id;
        this.image = image;
        this.name = name;
        this.order = order;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            if ((obj instanceof ChannelCategory) && Intrinsics.areEqual(this.description, ((ChannelCategory) obj).description) && this.id == ((ChannelCategory) obj).id && Intrinsics.areEqual(this.image, ((ChannelCategory) obj).image) && Intrinsics.areEqual(this.name, ((ChannelCategory) obj).name) && this.order == ((ChannelCategory) obj).order) {
                return result;
            }
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        String description = this.description;
        int i = 0;
        int hashCode = (description != null ? description.hashCode() : 0) * 31;
        long id = this.id;
        // The id's upper and lower 32 bits are XORed into one int.
        int i2 = (hashCode + ((int) (id ^ (id >>> 32)))) * 31;
        String image = this.image;
        int hashCode2 = (i2 + (image != null ? image.hashCode() : 0)) * 31;
        String name = this.name;
        if (name != null) {
            i = name.hashCode();
        }
        // order is added last with no multiplier. Example: null description and image, id 1, name
        // "a", order 2 give 31, then 961, then (961 + 97) * 31 + 2 = 32800.
        return ((hashCode2 + i) * 31) + this.order;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChannelCategory(description=");
        builder.append(this.description);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", order=");
        return builder.append(this.order).append(")").toString();
    }
}
