/*
 * Opens the login destination every time the navigation state reports that login is requested.
 */
package app.tv.binding

import kotlinx.coroutines.flow.collect
import app.device.loginRequested
import android.os.Bundle
import eu.obvano.tv.activities.MainActivity
import timber.log.Timber as Logger
import br.umtelecom.playtv.R.id as ViewIds

class LoginRequestedCollector(private val activity: MainActivity) {

    suspend fun collect() {
        activity.getNavigationState().loginRequested.collect {
            Logger.log("onLoginRequested")
            with(activity) {
                // The bundle carries isDismissable set to false for the login destination to read;
                // the null third argument passes no NavOptions, so the action's own defaults
                // apply.
                navController.navigate(
                    ViewIds.action_login,
                    Bundle().apply { putBoolean("isDismissable", false) },
                    null
                )
            }
        }
    }
}
