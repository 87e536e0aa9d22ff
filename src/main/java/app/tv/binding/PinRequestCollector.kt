/*
 * Opens the PIN destination for each profile emitted by the pinRequested flow.
 */
package app.tv.binding

import kotlinx.coroutines.flow.collect
import app.device.pinRequested
import actions.ActionPin as PinRequestDirections
import eu.obvano.tv.activities.MainActivity
import timber.log.Timber as Logger

class PinRequestCollector(private val activity: MainActivity) {

    suspend fun collect() {
        activity.getNavigationState().pinRequested.collect { profile ->
            Logger.log("onPinRequested(profile: $profile)")
            // The emitted profile goes straight into PinRequestDirections, alongside two false
            // flags.
            activity.navController
                .navigate(
                    PinRequestDirections(profile, false, false)
                )
        }
    }
}
