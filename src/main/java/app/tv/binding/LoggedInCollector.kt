/*
 * On each loggedIn emission, logs the event, returns navigation to the main fragment and sends a
 * Disconnect action to the player session; collect suspends until the flow completes.
 */
package app.tv.binding

import kotlinx.coroutines.flow.collect
import app.device.loggedIn
import eu.obvano.tv.activities.MainActivity
import timber.log.Timber as Logger
import app.viewmodels.PlayerStateReducer
import br.umtelecom.playtv.R.id as ViewIds

class LoggedInCollector(private val activity: MainActivity) {

    suspend fun collect() {
        activity.getNavigationState().loggedIn.collect {
            Logger.log("onLoggedIn")

            // Pops everything above the main fragment
            activity.navController.popBackStack(ViewIds.fragment_main, false)

            // Disconnect is sent only after the pop, so the session reset follows the return to
            // the main screen.
            activity.getSessionManager()
                .actions
                .send(PlayerStateReducer.Action.Disconnect)
        }
    }
}
