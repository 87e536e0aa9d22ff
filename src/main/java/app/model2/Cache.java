/*
 * Pairs any item with a Date stamp and offers two ways to build one: copying an existing cache
 * with chosen fields kept, or constructing with the timestamp defaulted to the current time.
 * Equality and hashing cover both the item and the timestamp.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Cache<T> {
    public final T item;
    public final Date timestamp;

    public Cache(T item, Date timestamp) {
        this.item = item;
        this.timestamp = timestamp;
    }

    // Bit 1 of the mask keeps the item of the given cache, bit 2 its timestamp
    public static Cache copy$default(Cache cache, Object item, Date timestamp, int mask) {
        if ((mask & 1) != 0) {
            item = cache.item;
        }
        if ((mask & 2) != 0) {
            timestamp = cache.timestamp;
        }
        // The check runs after the bits are applied, so a null timestamp passes only when bit 2
        // copies a non-null one; with mask 3 the result equals the source cache.
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        return new Cache<>(item, timestamp);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            // Date equality is by milliseconds, so two caches defaulted to now at different
            // instants are unequal.
            if ((obj instanceof Cache) && Intrinsics.areEqual(this.item, ((Cache) obj).item) && Intrinsics.areEqual(this.timestamp, ((Cache) obj).timestamp)) {
                return result;
            }
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        T item = this.item;
        int i = 0;
        int hashCode = (item != null ? item.hashCode() : 0) * 31;
        Date date = this.timestamp;
        if (date != null) {
            i = date.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Cache(item=");
        builder.append(this.item);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(")");
        return builder.toString();
    }

    // Bit 2 of the mask replaces the timestamp with the current time
    public Cache(Object item, Date timestamp, int mask) {
        if ((mask & 2) != 0) {
            // Bit 1 is never tested here, so the given item is always stored; the check below
            // fails only for a null timestamp with bit 2 clear.
            timestamp = new Date();
        }
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        this.item = (T) item;
        this.timestamp = timestamp;
    }
}
