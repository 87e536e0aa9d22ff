/*
 * Records one update for a channel: an optional from/to time range, an id and a creation
 * timestamp. The mask constructor fills defaults for the fields its bits select, and equals,
 * hashCode and toString cover all five fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class EpgUpdate {
    public final long channelId;
    public final Date from;
    public final long id;
    public final Date timestamp;
    public final Date to;

    // Bits of the mask select defaults: 2 from, 4 id, 8 timestamp, 16 to
    public EpgUpdate(long channelId, Date from, long id, Date timestamp, Date to, int mask) {
        // Bit 1 is never tested, so channelId is always taken from the argument.
        if ((mask & 2) != 0) {
            from = null;
        }
        if ((mask & 4) != 0) {
            id = 0;
        }
        if ((mask & 8) != 0) {
            timestamp = new Date();
        }
        // The null check follows the default, so null with bit 8 set is accepted while null with
        // bit 8 clear throws.
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        if ((mask & 16) != 0) {
            to = null;
        }
        // Example: mask 30 keeps only channelId, leaving from and to null, id 0 and timestamp the
        // current time.
        this.channelId = channelId;
        this.from = from;
        this.id = id;
        this.timestamp = timestamp;
        this.to = to;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            // timestamp takes part in equality, so two otherwise identical updates stamped at
            // different milliseconds are unequal.
            if ((obj instanceof EpgUpdate) && this.channelId == ((EpgUpdate) obj).channelId && Intrinsics.areEqual(this.from, ((EpgUpdate) obj).from) && this.id == ((EpgUpdate) obj).id && Intrinsics.areEqual(this.timestamp, ((EpgUpdate) obj).timestamp) && Intrinsics.areEqual(this.to, ((EpgUpdate) obj).to)) {
                return result;
            }
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        long channelId = this.channelId;
        int i = 0;
        Date from = this.from;
        // Hashing follows field order: channelId folded by XOR of its halves, then from, id,
        // timestamp and to, with null dates adding 0.
        int hashCode = (((int) (channelId ^ (channelId >>> 32))) * 31 + (from != null ? from.hashCode() : 0)) * 31;
        long id = this.id;
        Date timestamp = this.timestamp;
        int hashCode2 = ((hashCode + ((int) (id ^ (id >>> 32)))) * 31 + (timestamp != null ? timestamp.hashCode() : 0)) * 31;
        Date to = this.to;
        if (to != null) {
            i = to.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EpgUpdate(channelId=");
        builder.append(this.channelId);
        builder.append(", from=");
        builder.append(this.from);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", to=");
        builder.append(this.to);
        builder.append(")");
        return builder.toString();
    }
}
