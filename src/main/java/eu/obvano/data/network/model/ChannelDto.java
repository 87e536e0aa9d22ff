/*
 * Holds one channel as read from the network, binding each constructor parameter to its JSON key
 * through @Json, and gives the class value semantics. The constructor and copy reject null for
 * categoryIds, logo, name and type, which leaves rating as the only nullable field. equals,
 * hashCode and toString each walk all sixteen fields in declaration order, so adding a field means
 * extending all three, copy, and the adapter's key table together.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonClass;

import eu.obvano.data.model.ChannelType;

import java.util.List;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * ChannelDto
 * <p>
 * Data transfer object that defines a channel
 */
@JsonClass(generateAdapter = true)
public final class ChannelDto {
    /**
     * The list is stored as passed in, not copied, so changes made through another reference to
     * the same list show up here.
     */
    public final List<Long> categoryIds;
    public final int customerRecordingLength;
    public final boolean hasBroadcast;
    public final boolean hasMulticast;
    public final boolean hasUnicast;
    public final long id;
    /**
     * Stored as an int rather than a boolean; equality and hashing use the raw number, so two
     * different non-zero values count as different.
     */
    public final int isLocked;
    public final int isPinProtected;
    public final boolean isRecordingAllowed;
    public final String logo;
    public final String name;
    public final int number;
    public final int order;
    /**
     * Boxed so that it can hold null; it is the only reference field without a null check.
     */
    public final Integer rating;
    public final int recordingLength;
    public final ChannelType type;

    /**
     * The adapter in this package spells out these same keys in its own options table, so the two
     * lists must be kept equal.
     */
    public ChannelDto(@Json(name = "channels_categories") List<Long> categoryIds,
                      @Json(name = "customers_recording_length") int customerRecordingLength,
                      @Json(name = "bcast") boolean hasBroadcast,
                      @Json(name = "mcast") boolean hasMulticast,
                      @Json(name = "ucast") boolean hasUnicast,
                      @Json(name = "channels_id") long id,
                      @Json(name = "channels_locked") int isLocked,
                      @Json(name = "channels_forced_pin") int isPinProtected,
                      @Json(name = "allowed_recordings") boolean isRecordingAllowed,
                      @Json(name = "channels_logo") String logo,
                      @Json(name = "channels_name") String name,
                      @Json(name = "channels_number") int number,
                      @Json(name = "channels_order") int order,
                      @Json(name = "channels_rating") Integer rating,
                      @Json(name = "channels_recording_length") int recordingLength,
                      @Json(name = "channels_type") ChannelType type) {
        // The checks run before any field is assigned and fail on null, naming the parameter, so
        // no instance with a null required field can be produced.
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

    /**
     * Builds a new instance from a full set of values with no defaults, so a caller changing one
     * field must pass every other field unchanged. The null checks repeat those of the
     * constructor, which runs them again.
     */
    public final ChannelDto copy(@Json(name = "channels_categories") List<Long> categoryIds,
                                 @Json(name = "customers_recording_length") int customerRecordingLength,
                                 @Json(name = "bcast") boolean hasBroadcast,
                                 @Json(name = "mcast") boolean hasMulticast,
                                 @Json(name = "ucast") boolean hasUnicast,
                                 @Json(name = "channels_id") long id,
                                 @Json(name = "channels_locked") int isLocked,
                                 @Json(name = "channels_forced_pin") int isPinProtected,
                                 @Json(name = "allowed_recordings") boolean isRecordingAllowed,
                                 @Json(name = "channels_logo") String logo,
                                 @Json(name = "channels_name") String name,
                                 @Json(name = "channels_number") int number,
                                 @Json(name = "channels_order") int order,
                                 @Json(name = "channels_rating") Integer rating,
                                 @Json(name = "channels_recording_length") int recordingLength,
                                 @Json(name = "channels_type") ChannelType type) {
        Intrinsics.checkNotNullParameter(categoryIds, "categoryIds");
        Intrinsics.checkNotNullParameter(logo, "logo");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        return new ChannelDto(categoryIds, customerRecordingLength, hasBroadcast, hasMulticast, hasUnicast, id, isLocked, isPinProtected, isRecordingAllowed, logo, name, number, order, rating, recordingLength, type);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise each field is compared in declaration
        // order, and the first difference falls through to false.
        if (this != other) {
            if (other instanceof ChannelDto) {
                // areEqual is a null-safe equals; for lists it compares element by element, so two
                // distinct lists holding the same ids match.
                if (Intrinsics.areEqual(this.categoryIds, ((ChannelDto) other).categoryIds)) {
                    if (this.customerRecordingLength == ((ChannelDto) other).customerRecordingLength) {
                        if (this.hasBroadcast == ((ChannelDto) other).hasBroadcast) {
                            if (this.hasMulticast == ((ChannelDto) other).hasMulticast) {
                                if (this.hasUnicast == ((ChannelDto) other).hasUnicast) {
                                    if (this.id == ((ChannelDto) other).id) {
                                        if (this.isLocked == ((ChannelDto) other).isLocked) {
                                            if (this.isPinProtected == ((ChannelDto) other).isPinProtected) {
                                                if (this.isRecordingAllowed == ((ChannelDto) other).isRecordingAllowed) {
                                                    if (Intrinsics.areEqual(this.logo, ((ChannelDto) other).logo)) {
                                                        if (Intrinsics.areEqual(this.name, ((ChannelDto) other).name)) {
                                                            if (this.number == ((ChannelDto) other).number) {
                                                                if (this.order == ((ChannelDto) other).order) {
                                                                    // rating may be null on either side: two nulls are
                                                                    // equal, while null and a number are not.
                                                                    if (Intrinsics.areEqual(this.rating, ((ChannelDto) other).rating)) {
                                                                        if (this.recordingLength == ((ChannelDto) other).recordingLength) {
                                                                            if (Intrinsics.areEqual(this.type, ((ChannelDto) other).type)) {
                                                                                return true;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // result stays 0 and serves only as the hash used when type is null.
        int result = 0;
        List<Long> list = this.categoryIds;
        // Each step multiplies the running hash by 31 and adds the next field. Example: an empty
        // list hashes to 1, so with customerRecordingLength 5 this gives (1*31 + 5)*31 = 1116
        // before hasBroadcast is added.
        int hash = (((list != null ? list.hashCode() : 0) * 31) + this.customerRecordingLength) * 31;
        // Booleans add 1 for true and 0 for false.
        int hashBroadcast = hasBroadcast ? 1 : 0;
        hash = (hash + hashBroadcast) * 31;
        int hashMulticast = hasMulticast ? 1 : 0;
        hash = (hash + hashMulticast) * 31;
        int hashUnicast = hasUnicast ? 1 : 0;
        hash = (hash + hashUnicast) * 31;
        long id = this.id;
        // The long id is folded into an int by xoring its two halves. Example: for id
        // 0x1_0000_0002, id >>> 32 is 1, the xor is 0x1_0000_0003, and the int cast keeps 3.
        hash = (((hash + (int) (id ^ id >>> 32)) * 31 + this.isLocked) * 31 + this.isPinProtected) * 31;
        int hashRecordingAllowed = isRecordingAllowed ? 1 : 0;
        hash = (hash + hashRecordingAllowed) * 31;
        String s = this.logo;
        hash = ((hash + (s != null ? s.hashCode() : 0)) * 31);
        String n = this.name;
        // Intermediate products overflow and wrap silently; this is harmless for a hash, but the
        // result can be negative.
        hash = ((((hash + (n != null ? n.hashCode() : 0)) * 31) + this.number) * 31 + this.order) * 31;
        Integer rating = this.rating;
        hash = ((hash + (rating != null ? rating.hashCode() : 0)) * 31 + this.recordingLength) * 31;
        ChannelType t = this.type;
        hash = (hash + (t != null ? t.hashCode() : result));

        return hash;
    }

    @Override
    public String toString() {
        // Produces text such as "ChannelDto(categoryIds=[1, 2], customerRecordingLength=0, ...)",
        // with the list and the type printed by their own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("ChannelDto(categoryIds=");
        sb.append(this.categoryIds);
        sb.append(", customerRecordingLength=");
        sb.append(this.customerRecordingLength);
        sb.append(", hasBroadcast=");
        sb.append(this.hasBroadcast);
        sb.append(", hasMulticast=");
        sb.append(this.hasMulticast);
        sb.append(", hasUnicast=");
        sb.append(this.hasUnicast);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", isLocked=");
        sb.append(this.isLocked);
        sb.append(", isPinProtected=");
        sb.append(this.isPinProtected);
        sb.append(", isRecordingAllowed=");
        sb.append(this.isRecordingAllowed);
        sb.append(", logo=");
        sb.append(this.logo);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", order=");
        sb.append(this.order);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", recordingLength=");
        sb.append(this.recordingLength);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(")");
        return sb.toString();
    }
}
