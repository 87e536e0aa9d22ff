/*
 * Holds a required Profile navigation argument, rebuilds it from a Bundle and compares instances
 * by the profile's value.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.os.Parcelable;

import eu.obvano.data.model.Profile;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileCacheCleanupFragmentArgs implements NavArgs {

    public final Profile profile;

    public ProfileCacheCleanupFragmentArgs(Profile profile) {
        this.profile = profile;
    }

    /**
     * Fails in three ways: IllegalArgumentException when the key is absent,
     * UnsupportedOperationException when Profile is neither Parcelable nor Serializable, and
     * IllegalArgumentException when the stored value is null.
     */
    public static final ProfileCacheCleanupFragmentArgs fromBundle(Bundle bundle) {
        if (!NavArgsHelper.hasArgument(bundle, "bundle", ProfileCacheCleanupFragmentArgs.class, "profile")) {
            throw new IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue");
        } else {
            if (!Parcelable.class.isAssignableFrom(Profile.class) && !Serializable.class.isAssignableFrom(Profile.class)) {
                throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // Read with the untyped Bundle.get and cast, so a value of another type stored
                // under this key fails with ClassCastException.
                Profile profile = (Profile)bundle.get("profile");
                if (profile == null) {
                    throw new IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.");
                } else {
                    return new ProfileCacheCleanupFragmentArgs(profile);
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ProfileCacheCleanupFragmentArgs) {
                ProfileCacheCleanupFragmentArgs that = (ProfileCacheCleanupFragmentArgs)o;
                if (Intrinsics.areEqual(profile, that.profile)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Profile profile = this.profile;
        // A null profile, which only the constructor can supply, hashes to 0.
        return profile != null ? profile.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ProfileCacheCleanupFragmentArgs(profile=").append(profile).append(")").toString();
    }
}
