/*
 * Holds a required eventId and an optional ignoreFollow flag, defaulting to false, as navigation
 * arguments, with value equality and hashing.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class RecordingPlayerFragmentArgs implements NavArgs {
    public final long eventId;
    public final boolean ignoreFollow;

    public RecordingPlayerFragmentArgs(long eventId, boolean ignoreFollow) {
        this.eventId = eventId;
        this.ignoreFollow = ignoreFollow;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecordingPlayerFragmentArgs) {
                RecordingPlayerFragmentArgs that = (RecordingPlayerFragmentArgs)other;
                if (eventId == that.eventId && ignoreFollow == that.ignoreFollow) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        long id = eventId;
        int follow = ignoreFollow ? 1 : 0;
        // Folds the long's high and low halves as Long.hashCode does, then mixes in the flag:
        // eventId 5 with ignoreFollow true gives 5 * 31 + 1 = 156, and eventId 2^32 folds to 1,
        // giving 31 or 32.
        return (int) (id ^ id >>> 32) * 31 + follow;
    }

    public String toString() {
        return new StringBuilder("RecordingPlayerFragmentArgs(eventId=").append(eventId).append(", ignoreFollow=").append(ignoreFollow).append(")").toString();
    }

    public static final RecordingPlayerFragmentArgs fromBundle(Bundle bundle) {
        // Only eventId is mandatory and throws IllegalArgumentException when missing; a missing
        // ignoreFollow, checked with containsKey, falls back to false.
        if (!NavArgsHelper.hasArgument(bundle, "bundle", RecordingPlayerFragmentArgs.class, "eventId")) {
            throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
        } else {
            long eventId = bundle.getLong("eventId");
            boolean ignoreFollow;
            if (bundle.containsKey("ignoreFollow")) {
                ignoreFollow = bundle.getBoolean("ignoreFollow");
            } else {
                ignoreFollow = false;
            }


            return new RecordingPlayerFragmentArgs(eventId, ignoreFollow);
        }
    }
}
