/*
 * Holds the navigation arguments for the event detail screen. fromBundle reads a required eventId
 * and an optional isTransparent flag, and equals, hashCode and toString all cover both values.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class EventDetailFragmentArgs implements NavArgs {
    public final long eventId;
    public final boolean isTransparent;

    public EventDetailFragmentArgs(long eventId, boolean isTransparent) {
        this.eventId = eventId;
        this.isTransparent = isTransparent;
    }

    /**
     * Throws IllegalArgumentException when eventId is absent; isTransparent falls back to false
     * when its key is missing.
     */
    public static final EventDetailFragmentArgs fromBundle(Bundle bundle) {
        if (NavArgsHelper.hasArgument(bundle, "bundle", EventDetailFragmentArgs.class, "eventId")) {
            long eventId = bundle.getLong("eventId");
            boolean isTransparent = bundle.containsKey("isTransparent") ? bundle.getBoolean("isTransparent") : false;
            return new EventDetailFragmentArgs(eventId, isTransparent);
        } else {
            throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof EventDetailFragmentArgs) {
                EventDetailFragmentArgs other = (EventDetailFragmentArgs) obj;
                if (this.eventId == other.eventId && this.isTransparent == other.isTransparent) {
                    return true;
                }
            }

            return false;
        }
    }

    public int hashCode() {
        long id = this.eventId;
        // Folds the 64-bit id into an int by XORing its high and low halves, then combines that
        // with the flag. For example, eventId 5 with isTransparent true gives 5*31+1 = 156.
        return ((int)(id ^ id >>> 32)) * 31 + (this.isTransparent ? 1 : 0);
    }

    public String toString() {
        return "EventDetailFragmentArgs(eventId=" + this.eventId + ", isTransparent=" + this.isTransparent + ")";
    }
}
