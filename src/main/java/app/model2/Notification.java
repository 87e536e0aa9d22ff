/*
 * Holds one notification's values in public final fields that are set once by the constructor.
 * There are two ways to fill the fields from an int bit mask. The masked constructor puts a fixed
 * default in place of each flagged argument. copy$default builds a new instance that takes each
 * flagged field from an existing notification. equals and hashCode both cover all fifteen fields,
 * so they stay consistent for use in hash-based collections, and toString prints every field.
 */
package app.model2;

import android.graphics.drawable.Icon;

import eu.obvano.data.model.DeviceCommand;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Notification {
    /**
     * A primitive, so it is never null. It takes 0 when the masked constructor's lowest bit is
     * set.
     */
    public final long notificationId;
    /**
     * Every reference-typed field may hold null. No constructor checks its arguments, and equals,
     * hashCode and toString each handle null.
     */
    public final Long channelId;
    /**
     * The Date is stored by plain assignment, so it shares the caller's object. Changing that Date
     * later changes what equals and hashCode return for this notification.
     */
    public final Date date;
    public final Long duration;
    public final String key;
    public final String image;
    public final Icon imageIcon;
    public final boolean isDismissable;
    public final boolean isRead;
    public final boolean isSystem;
    public final String link;
    public final String message;
    public final String subtitle;
    public final String title;
    public final DeviceCommand type;

    public Notification(long notificationId, Long channelId, Date date, Long duration, String key, String image, Icon imageIcon, boolean isDismissable, boolean isRead, boolean isSystem, String link, String message, String subtitle, String title, DeviceCommand type) {
        this.notificationId = notificationId;
        this.channelId = channelId;
        this.date = date;
        this.duration = duration;
        this.key = key;
        this.image = image;
        this.imageIcon = imageIcon;
        this.isDismissable = isDismissable;
        this.isRead = isRead;
        this.isSystem = isSystem;
        this.link = link;
        this.message = message;
        this.subtitle = subtitle;
        this.title = title;
        this.type = type;
    }

    // A set bit in mask selects the default value; date is the current time only when its bit is set, otherwise the given date.
    public Notification(long notificationId, Long channelId, Date date, Long duration, String key, String image, Icon imageIcon, boolean isDismissable, boolean isRead, boolean isSystem, String link, String message, String subtitle, String title, DeviceCommand type, int mask) {
        // Example: mask 260 is 256 plus 4. Date becomes the current time and isRead becomes false,
        // while every other field keeps its argument. With all fourteen bits from 1 to 8192 set,
        // the result has id 0, isDismissable true, isRead and isSystem false, and null elsewhere
        // except type.
        this((mask & 1) != 0 ? 0 : notificationId, (mask & 2) != 0 ? null : channelId, (mask & 4) != 0 ? new Date() : date, (mask & 8) != 0 ? null : duration, (mask & 16) != 0 ? null : key, (mask & 32) != 0 ? null : image, (mask & 64) != 0 ? null : imageIcon, (mask & 128) != 0 ? true : isDismissable, (mask & 256) != 0 ? false : isRead, (mask & 512) != 0 ? false : isSystem, (mask & 1024) != 0 ? null : link, (mask & 2048) != 0 ? null : message, (mask & 4096) != 0 ? null : subtitle, (mask & 8192) != 0 ? null : title, type);
    }

    // A set bit in mask takes the field from notification; a clear bit takes the given argument.
    public static Notification copy$default(Notification notification, long notificationId, Long channelId, Date date, Long duration, String key, String image, Icon imageIcon, boolean isDismissable, boolean isRead, boolean isSystem, String link, String message, String subtitle, String title, DeviceCommand type, int mask) {
        // Bits 1 through 16384 cover all fifteen fields, so mask 32767 reproduces the source
        // values. Mask 32511 is 32767 minus 256, so it copies everything except isRead, which
        // comes from the argument. The notification parameter is dereferenced only for set bits,
        // so with mask 0 its value is never read.
        return new Notification((mask & 1) != 0 ? notification.notificationId : notificationId, (mask & 2) != 0 ? notification.channelId : channelId, (mask & 4) != 0 ? notification.date : date, (mask & 8) != 0 ? notification.duration : duration, (mask & 16) != 0 ? notification.key : key, (mask & 32) != 0 ? notification.image : image, (mask & 64) != 0 ? notification.imageIcon : imageIcon, (mask & 128) != 0 ? notification.isDismissable : isDismissable, (mask & 256) != 0 ? notification.isRead : isRead, (mask & 512) != 0 ? notification.isSystem : isSystem, (mask & 1024) != 0 ? notification.link : link, (mask & 2048) != 0 ? notification.message : message, (mask & 4096) != 0 ? notification.subtitle : subtitle, (mask & 8192) != 0 ? notification.title : title, (mask & 16384) != 0 ? notification.type : type);
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check returns true at once for the same object. Otherwise
        // Intrinsics.areEqual treats two nulls as equal and a single null as unequal, and the &&
        // chain stops at the first field that differs.
        if (this != obj) {
            return (obj instanceof Notification) && this.notificationId == ((Notification) obj).notificationId && Intrinsics.areEqual(this.channelId, ((Notification) obj).channelId) && Intrinsics.areEqual(this.date, ((Notification) obj).date) && Intrinsics.areEqual(this.duration, ((Notification) obj).duration) && Intrinsics.areEqual(this.key, ((Notification) obj).key) && Intrinsics.areEqual(this.image, ((Notification) obj).image) && Intrinsics.areEqual(this.imageIcon, ((Notification) obj).imageIcon) && this.isDismissable == ((Notification) obj).isDismissable && this.isRead == ((Notification) obj).isRead && this.isSystem == ((Notification) obj).isSystem && Intrinsics.areEqual(this.link, ((Notification) obj).link) && Intrinsics.areEqual(this.message, ((Notification) obj).message) && Intrinsics.areEqual(this.subtitle, ((Notification) obj).subtitle) && Intrinsics.areEqual(this.title, ((Notification) obj).title) && Intrinsics.areEqual(this.type, ((Notification) obj).type);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. Each later field is
        // added after multiplying by 31, and int overflow wraps silently.
        int result = (int) (this.notificationId ^ (this.notificationId >>> 32));
        result = result * 31 + (this.channelId != null ? this.channelId.hashCode() : 0);
        result = result * 31 + (this.date != null ? this.date.hashCode() : 0);
        result = result * 31 + (this.duration != null ? this.duration.hashCode() : 0);
        result = result * 31 + (this.key != null ? this.key.hashCode() : 0);
        result = result * 31 + (this.image != null ? this.image.hashCode() : 0);
        result = result * 31 + (this.imageIcon != null ? this.imageIcon.hashCode() : 0);
        // Booleans contribute 1 or 0, not Boolean.hashCode's values, so this hash does not match
        // one built with Objects.hash.
        result = result * 31 + (this.isDismissable ? 1 : 0);
        result = result * 31 + (this.isRead ? 1 : 0);
        result = result * 31 + (this.isSystem ? 1 : 0);
        result = result * 31 + (this.link != null ? this.link.hashCode() : 0);
        result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
        result = result * 31 + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.type != null ? this.type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The output labels notificationId as "id", and null references print as "null".
        StringBuilder builder = new StringBuilder("Notification(id=");
        builder.append(this.notificationId);
        builder.append(", channelId=");
        builder.append(this.channelId);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", key=");
        builder.append(this.key);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", imageIcon=");
        builder.append(this.imageIcon);
        builder.append(", isDismissable=");
        builder.append(this.isDismissable);
        builder.append(", isRead=");
        builder.append(this.isRead);
        builder.append(", isSystem=");
        builder.append(this.isSystem);
        builder.append(", link=");
        builder.append(this.link);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", subtitle=");
        builder.append(this.subtitle);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}
