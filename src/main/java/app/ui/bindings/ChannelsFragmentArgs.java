/*
 * Holds the channelType navigation argument, defaulting to "radio" when the bundle lacks it, with
 * value-based equality and hashing.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelsFragmentArgs implements NavArgs {
   public final String channelType;


    public ChannelsFragmentArgs() {
        this.channelType = "radio";
    }

    public ChannelsFragmentArgs(String channelType) {
        this.channelType = channelType;
    }

    public static final ChannelsFragmentArgs fromBundle(Bundle bundle) {
       String channelType;

        if (NavArgsHelper.hasArgument(bundle, "bundle", ChannelsFragmentArgs.class, "channelType")) {
            // The key is present here, but Bundle.getString returns null if it was stored as null,
            // so channelType can end up null.
            channelType = bundle.getString("channelType");
        } else {
            channelType = "radio";
        }
        return new ChannelsFragmentArgs(channelType);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChannelsFragmentArgs) {
                ChannelsFragmentArgs that = (ChannelsFragmentArgs)other;
                if (Intrinsics.areEqual(channelType, that.channelType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String type = channelType;
        // A null channelType hashes to 0, in line with equals, which treats two null types as
        // equal through Intrinsics.areEqual.
        return type != null ? type.hashCode() : 0;
    }

    public String toString() {
        return new StringBuilder("ChannelsFragmentArgs(channelType=").append(channelType).append(")").toString();
    }
}
