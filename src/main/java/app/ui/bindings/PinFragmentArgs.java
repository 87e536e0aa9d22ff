/*
 * Holds the navigation arguments for the PIN screen: the profile plus the isDismissable and
 * isInPlayer flags. fromBundle validates all three keys and has no defaults, so a bundle must hold
 * every one of them. equals, hashCode and toString cover all three fields.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

import eu.obvano.data.model.Profile;

import java.io.Serializable;

public final class PinFragmentArgs implements NavArgs {
    public final Profile profile;
    public final boolean isDismissable;
    public final boolean isInPlayer;

    public PinFragmentArgs(Profile profile, boolean isDismissable, boolean isInPlayer) {
        this.profile = profile;
        this.isDismissable = isDismissable;
        this.isInPlayer = isInPlayer;
    }

    /**
     * Checks run in this order: a missing profile key fails first, then a Profile type that is
     * neither Parcelable nor Serializable, then a null profile value, then a missing
     * isDismissable, and finally a missing isInPlayer.
     */
    public static final PinFragmentArgs fromBundle(Bundle bundle) {
        if (!NavArgsHelper.hasArgument(bundle, "bundle", PinFragmentArgs.class, "profile")) {
            throw new IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(Profile.class) || Serializable.class.isAssignableFrom(Profile.class)) {
            // Reads the value with the untyped Bundle.get and then casts it, which works whether
            // the profile was stored as a Parcelable or as a Serializable.
            Profile profile = (Profile) bundle.get("profile");
            if (profile == null) {
                throw new IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.");
            } else {
                boolean isDismissable;
                if (bundle.containsKey("isDismissable")) {
                    isDismissable = bundle.getBoolean("isDismissable");
                } else {
                    throw new IllegalArgumentException("Required argument \"isDismissable\" is missing and does not have an android:defaultValue");
                }

                boolean isInPlayer;
                if (bundle.containsKey("isInPlayer")) {
                    isInPlayer = bundle.getBoolean("isInPlayer");
                } else {
                    throw new IllegalArgumentException("Required argument \"isInPlayer\" is missing and does not have an android:defaultValue");
                }

                return new PinFragmentArgs(profile, isDismissable, isInPlayer);
            }
        } else {
            throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof PinFragmentArgs) {
                PinFragmentArgs other = (PinFragmentArgs) obj;
                if (Intrinsics.areEqual(this.profile, other.profile) && this.isDismissable == other.isDismissable && this.isInPlayer == other.isInPlayer) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Combines the fields with the usual multiplier of 31. For example, a profile hashing to 2
     * with isDismissable true and isInPlayer false gives ((2*31)+1)*31+0 = 1953.
     */
    public int hashCode() {
        int result = (this.profile != null ? this.profile.hashCode() : 0) * 31;
        result = (result + (this.isDismissable ? 1 : 0)) * 31;
        return result + (this.isInPlayer ? 1 : 0);
    }

    public String toString() {
        return "PinFragmentArgs(profile=" + this.profile + ", isDismissable=" + this.isDismissable + ", isInPlayer=" + this.isInPlayer + ")";
    }
}
