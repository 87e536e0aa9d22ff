/*
 * Carries the single required initialChannelId argument of the TV channels screen. fromBundle
 * reads it from a Bundle, and equals, hashCode and toString all use that one value.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class TvChannelsFragmentArgs implements NavArgs {
    public final long initialChannelId;

    public TvChannelsFragmentArgs(long initialChannelId) {
        this.initialChannelId = initialChannelId;
    }

    public static final TvChannelsFragmentArgs fromBundle(Bundle bundle) {
        // A missing key throws IllegalArgumentException, unlike TvGuideFragmentArgs, whose
        // channelId falls back to 0.
        if (NavArgsHelper.hasArgument(bundle, "bundle", TvChannelsFragmentArgs.class, "initialChannelId")) {
            return new TvChannelsFragmentArgs(bundle.getLong("initialChannelId"));
        }
        throw new IllegalArgumentException("Required argument \"initialChannelId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TvChannelsFragmentArgs) && this.initialChannelId == ((TvChannelsFragmentArgs) obj).initialChannelId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long initialChannelId = this.initialChannelId;
        // Non-negative ids below 2^31 hash to themselves. A larger id such as 0x100000002 folds to
        // 1 ^ 2 = 3 in the low bits, which gives 3.
        return (int) (initialChannelId ^ (initialChannelId >>> 32));
    }

    @Override
    public String toString() {
        return "TvChannelsFragmentArgs(initialChannelId=" + this.initialChannelId + ")";
    }
}
