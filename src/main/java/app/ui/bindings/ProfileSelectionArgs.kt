/*
 * Navigation arguments for a profile selection screen, read from a Bundle with a required
 * isDismissable flag and optional profiles.
 */
package app.ui.bindings

import android.os.Bundle
import androidx.navigation.NavArgs
import eu.obvano.data.model.Profile
import java.util.Arrays

data class ProfileSelectionArgs(
    val profiles: Array<Profile>?,
    val isDismissable: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileSelectionArgs {
            return ProfileSelectionArgs(
                profiles = if (NavArgsHelper.hasArgument(bundle, "bundle", ProfileSelectionArgs::class.java, "profiles"))
                    bundle.getParcelableArray("profiles")?.map { it as Profile }?.toTypedArray()
                else null,
                isDismissable = if (bundle.containsKey("isDismissable")) {
                    bundle.getBoolean("isDismissable")
                } else {
                    throw IllegalArgumentException("Required argument \"isDismissable\" is missing and does not have an android:defaultValue")
                },
            )
        }
    }

    /**
     * Arrays.toString prints the profiles' contents rather than the array's identity, and prints
     * null for a null array.
     */
    override fun toString(): String =
        "ProfileSelectionFragmentArgs(profiles=" + Arrays.toString(profiles) + ", isDismissable=" + isDismissable + ")"
}
