/*
 * Reacts to each logout event from the activity's navigation state by sending the user back to
 * login and cancelling per-user background work. collect suspends until the flow ends or its
 * coroutine is cancelled, so it must run in a coroutine tied to the activity.
 */
package app.tv.binding

import app.device.loggedOutFlow
import android.os.Bundle
import androidx.work.WorkManager
import br.umtelecom.playtv.R
import eu.obvano.tv.activities.MainActivity
import timber.log.Timber as Logger
import kotlinx.coroutines.flow.FlowCollector

class LogoutCollector(
    private val activity: MainActivity
) {

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    suspend fun collect() {
        activity.navigationState.loggedOutFlow.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                Logger.log("onLoggedOut()")

                // Setting the current graph again clears the back stack, so the login screen
                // pushed next starts on a fresh stack. The three work names match those
                // ProfileChangeCollector enqueues, so logging out stops what a profile change
                // started.
                activity.navController.setGraph(activity.navController.graph, null)
                activity.navController.navigate(R.id.action_login, Bundle().apply {
                    putBoolean("isDismissable", false)
                }, null)

                WorkManager.getInstance(activity)
                    .cancelUniqueWork("atv_homepage_rows_update")

                WorkManager.getInstance(activity)
                    .cancelUniqueWork("register_firebase_id")

                WorkManager.getInstance(activity)
                    .cancelUniqueWork("register_crashlytics_user_id")
            }
        })
    }

}
