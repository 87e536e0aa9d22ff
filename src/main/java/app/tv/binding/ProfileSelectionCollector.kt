/*
 * Opens the profile selection destination each time the navigation state emits a list of profiles,
 * passing that list and a non-dismissable flag as arguments.
 */
package app.tv.binding

import kotlinx.coroutines.flow.collect
import app.device.profileSelectionRequested
import android.os.Bundle
import eu.obvano.tv.activities.MainActivity
import timber.log.Timber as Logger
import br.umtelecom.playtv.R.id as ViewIds

class ProfileSelectionCollector(private val activity: MainActivity) {

    suspend fun collect() {
        activity.getNavigationState()
            .profileSelectionRequested
            .collect { profiles ->
                Logger.log("onProfileSelectionRequested(profiles: $profiles)")

                activity.navController.navigate(
                    ViewIds.action_profile_selection,
                    Bundle().apply {
                        // Converted to an array because Bundle.putParcelableArray takes one; the
                        // elements must be Parcelable for this call to compile.
                        putParcelableArray("profiles", profiles.toTypedArray())
                        // Same isDismissable key and value as the login navigation uses.
                        putBoolean("isDismissable", false)
                    },
                    null
                )
            }
    }
}
