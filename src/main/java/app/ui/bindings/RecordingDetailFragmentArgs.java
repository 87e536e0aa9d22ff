/*
 * Holds the navigation arguments of the recording detail screen: a required eventId and an
 * isTransparent flag. fromBundle reads them from a Bundle, and equality and hashing cover both
 * fields.
 */
package app.ui.bindings;

import android.os.Bundle;

public final class RecordingDetailFragmentArgs implements androidx.navigation.NavArgs {

    public final long eventId;
    public final boolean isTransparent;

    public RecordingDetailFragmentArgs(long eventId, boolean isTransparent) {
        this.eventId = eventId;
        this.isTransparent = isTransparent;
    }

    public static final RecordingDetailFragmentArgs fromBundle(Bundle bundle) {
        // A missing eventId fails at once, while a missing isTransparent falls back to false.
        if (!NavArgsHelper.hasArgument(bundle, "bundle", RecordingDetailFragmentArgs.class, "eventId")) {
            throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
        }
        long eventId = bundle.getLong("eventId");
        boolean isTransparent = bundle.containsKey("isTransparent") ? bundle.getBoolean("isTransparent") : false;
        return new RecordingDetailFragmentArgs(eventId, isTransparent);
    }

    @Override
    public String toString() {
        return "RecordingDetailFragmentArgs(eventId=" + this.eventId + ", isTransparent=" + this.isTransparent + ")";
    }

    @Override
    public int hashCode() {
        long eventId = this.eventId;
        boolean isTransparent = this.isTransparent;
        // Folds the long into an int by XOR of its high and low halves, then mixes in the flag.
        // For example, eventId 5 with isTransparent true gives 5 * 31 + 1 = 156.
        return ((int) (eventId ^ (eventId >>> 32))) * 31 + (isTransparent ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecordingDetailFragmentArgs) {
                RecordingDetailFragmentArgs that = (RecordingDetailFragmentArgs) other;
                boolean equal;
                // Compares the same two fields that hashCode mixes, so equal arguments always hash
                // alike.
                equal = eventId == that.eventId && isTransparent == that.isTransparent;

                return equal;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
