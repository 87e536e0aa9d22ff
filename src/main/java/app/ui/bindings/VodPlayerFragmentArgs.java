/*
 * Holds the VOD player's navigation arguments. vodId is required, and ignoreFollow falls back to
 * false when the bundle lacks it. fromBundle throws IllegalArgumentException without vodId, and
 * equals, hashCode and toString use both fields.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class VodPlayerFragmentArgs implements NavArgs {
    public final long vodId;
    public final boolean ignoreFollow;

    public VodPlayerFragmentArgs(long vodId, boolean ignoreFollow) {
        this.vodId = vodId;
        this.ignoreFollow = ignoreFollow;
    }

    public static final VodPlayerFragmentArgs fromBundle(Bundle bundle) {
        if (NavArgsHelper.hasArgument(bundle, "bundle", VodPlayerFragmentArgs.class, "vodId")) {
            long vodId = bundle.getLong("vodId");
            // A bundle holding only vodId is valid, and its ignoreFollow stays false.
            boolean ignoreFollow = false;
            if (bundle.containsKey("ignoreFollow")) {
                ignoreFollow = bundle.getBoolean("ignoreFollow");
            }
            return new VodPlayerFragmentArgs(vodId, ignoreFollow);
        }
        throw new IllegalArgumentException("Required argument \"vodId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VodPlayerFragmentArgs) {
                VodPlayerFragmentArgs vodPlayerFragmentArgs = (VodPlayerFragmentArgs) obj;
                if (this.vodId == vodPlayerFragmentArgs.vodId && this.ignoreFollow == vodPlayerFragmentArgs.ignoreFollow) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long vodId = this.vodId;
        // For example, vodId 10 gives (10 ^ 0) * 31 = 310, or 311 when ignoreFollow is true.
        int hashCode = ((int) (vodId ^ (vodId >>> 32))) * 31;
        return hashCode + (this.ignoreFollow ? 1 : 0);
    }

    @Override
    public String toString() {
        return "VodPlayerFragmentArgs(vodId=" + this.vodId + ", ignoreFollow=" + this.ignoreFollow + ")";
    }
}
