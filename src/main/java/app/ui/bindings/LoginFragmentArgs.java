/*
 * Holds the navigation arguments for the login screen, which are a single isDismissable flag read
 * from a Bundle. fromBundle throws IllegalArgumentException when the key is absent, because the
 * argument has no default value. equals, hashCode and toString all work on that one flag.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class LoginFragmentArgs implements NavArgs {
    public final boolean isDismissable;

    public LoginFragmentArgs(boolean z) {
        this.isDismissable = z;
    }

    public static final LoginFragmentArgs fromBundle(Bundle bundle) {
        boolean z;
        if (!NavArgsHelper.hasArgument(bundle, "bundle", LoginFragmentArgs.class, "isDismissable")) {
            throw new IllegalArgumentException("Required argument \"isDismissable\" is missing and does not have an android:defaultValue");
        } else {
            // getBoolean is only reached after the presence check, so a missing key never silently
            // becomes false.
            z = bundle.getBoolean("isDismissable");
        }
        return new LoginFragmentArgs(z);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoginFragmentArgs) {
                if (this.isDismissable == ((LoginFragmentArgs) obj).isDismissable) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean z = this.isDismissable;
        // The hash is 1 for true and 0 for false, which agrees with equals comparing only the
        // flag.
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("LoginFragmentArgs(isDismissable=").append(this.isDismissable).append(")").toString();
    }
}
