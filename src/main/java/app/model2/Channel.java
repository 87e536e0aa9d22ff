/*
 * Immutable record of one channel: its category ids, delivery flags, lock and recording settings,
 * display data, position numbers, optional rating and type. The constructor rejects null for the
 * category list, logo, name and type, while rating is the only field that may be null. equals,
 * hashCode and toString each walk all sixteen fields in declaration order, so adding a field means
 * updating all three.
 */
package app.model2;

import eu.obvano.data.model.ChannelType;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Channel {
    public final List<Long> categoryIds;
    public final int customerRecordingLength;
    public final boolean hasBroadcast;
    public final boolean hasMulticast;
    public final boolean hasUnicast;
    public final long id;
    public final boolean isLocked;
    public final boolean isPinProtected;
    public final boolean isRecordingAllowed;
    public final String logo;
    public final String name;
    public final int number;
    public final int order;
    /**
     * The only boxed field; a null rating compares equal only to another null and hashes as 0.
     */
    public final Integer rating;
    public final int recordingLength;
    public final ChannelType type;

    /**
     * Values are stored as given; the category list is kept by reference, not copied.
     */
    public Channel(List<Long> categoryIds, int customerRecordingLength, boolean hasBroadcast, boolean hasMulticast, boolean hasUnicast, long id, boolean isLocked, boolean isPinProtected, boolean isRecordingAllowed, String logo, String name, int number, int order, Integer rating, int recordingLength, ChannelType type) {
        Intrinsics.checkNotNullParameter(categoryIds, "categoryIds");
        Intrinsics.checkNotNullParameter(logo, "logo");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.categoryIds = categoryIds;
        this.customerRecordingLength = customerRecordingLength;
        this.hasBroadcast = hasBroadcast;
        this.hasMulticast = hasMulticast;
        this.hasUnicast = hasUnicast;
        this.id = id;
        this.isLocked = isLocked;
        this.isPinProtected = isPinProtected;
        this.isRecordingAllowed = isRecordingAllowed;
        this.logo = logo;
        this.name = name;
        this.number = number;
        this.order = order;
        this.rating = rating;
        this.recordingLength = recordingLength;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            result = true;
        } else if (!(obj instanceof Channel)) {
            return false;
        } else {
            Channel channel = (Channel) obj;
            // Primitive fields compare with ==, the object fields through Intrinsics.areEqual,
            // which treats two nulls as equal; any single mismatch gives false.
            if (Intrinsics.areEqual(this.categoryIds, channel.categoryIds) && this.customerRecordingLength == channel.customerRecordingLength && this.hasBroadcast == channel.hasBroadcast && this.hasMulticast == channel.hasMulticast && this.hasUnicast == channel.hasUnicast && this.id == channel.id && this.isLocked == channel.isLocked && this.isPinProtected == channel.isPinProtected && this.isRecordingAllowed == channel.isRecordingAllowed && Intrinsics.areEqual(this.logo, channel.logo) && Intrinsics.areEqual(this.name, channel.name) && this.number == channel.number && this.order == channel.order && Intrinsics.areEqual(this.rating, channel.rating) && this.recordingLength == channel.recordingLength && Intrinsics.areEqual(this.type, channel.type)) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        List<Long> list = this.categoryIds;
        int i = 0;
        // Each field's hash is added and the running total multiplied by 31 before the next.
        // Example: an empty category list (hash 1) and customerRecordingLength 0 give (1 * 31 + 0)
        // * 31 = 961.
        int hashCode = ((list != null ? list.hashCode() : 0) * 31 + this.customerRecordingLength) * 31;
        // Booleans contribute 1 for true and 0 for false.
        hashCode = (hashCode + (this.hasBroadcast ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.hasMulticast ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.hasUnicast ? 1 : 0)) * 31;
        long id = this.id;
        // The id is folded to an int by XOR of its upper and lower 32 bits, then isLocked follows.
        hashCode = ((hashCode + ((int) (id ^ (id >>> 32)))) * 31 + (this.isLocked ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isPinProtected ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isRecordingAllowed ? 1 : 0)) * 31;
        String logo = this.logo;
        hashCode = (hashCode + (logo != null ? logo.hashCode() : 0)) * 31;
        String name = this.name;
        // number and order are ints and are added directly.
        hashCode = (((hashCode + (name != null ? name.hashCode() : 0)) * 31 + this.number) * 31 + this.order) * 31;
        Integer rating = this.rating;
        // A null rating adds 0; recordingLength then goes in as a plain int.
        hashCode = ((hashCode + (rating != null ? rating.hashCode() : 0)) * 31 + this.recordingLength) * 31;
        ChannelType channelType = this.type;
        if (channelType != null) {
            i = channelType.hashCode();
        }
        // type is added last with no further multiplier, so it shifts the result by exactly its
        // own hash.
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Fields print in declaration order as name=value pairs; the list and type use their own
        // toString, and a null rating prints as null.
        StringBuilder builder = new StringBuilder("Channel(categoryIds=");
        builder.append(this.categoryIds);
        builder.append(", customerRecordingLength=");
        builder.append(this.customerRecordingLength);
        builder.append(", hasBroadcast=");
        builder.append(this.hasBroadcast);
        builder.append(", hasMulticast=");
        builder.append(this.hasMulticast);
        builder.append(", hasUnicast=");
        builder.append(this.hasUnicast);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", isLocked=");
        builder.append(this.isLocked);
        builder.append(", isPinProtected=");
        builder.append(this.isPinProtected);
        builder.append(", isRecordingAllowed=");
        builder.append(this.isRecordingAllowed);
        builder.append(", logo=");
        builder.append(this.logo);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", number=");
        builder.append(this.number);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(", rating=");
        builder.append(this.rating);
        builder.append(", recordingLength=");
        builder.append(this.recordingLength);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}
