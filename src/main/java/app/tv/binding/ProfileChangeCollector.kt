/*
 * On each profile emitted by the navigation state, disconnects the player, resets navigation,
 * replays any deep link held on the activity, and schedules per-user background work again. The
 * inner handler does all of this, and collect only attaches it and suspends while the flow is
 * active. The work names used here are the ones LogoutCollector cancels on logout.
 */
package app.tv.binding

import app.device.profileFlow
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import eu.obvano.data.model.Profile
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.utils.AtvHomepageRowsWorker
import eu.obvano.tv.utils.RegisterFirebaseIdWorker
import eu.obvano.tv.utils.RegisterUserIdInFirebaseWorker
import app.viewmodels.PlayerStateReducer
import timber.log.Timber as Logger
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

class ProfileChangeCollector(
    private val activity: MainActivity
) {

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    suspend fun collect() {
        activity.navigationState.profileFlow.collect(ProfileChangeHandler())
    }

    private inner class ProfileChangeHandler : FlowCollector<Profile> {
        override suspend fun emit(value: Profile) {
            Logger.log("onProfileChanged(profile: ${value})")

            // The disconnect is sent from its own coroutine, which waits until the activity is at
            // least started, so emit never blocks on the channel; the send can therefore land
            // after the navigation reset below.
            activity.lifecycleScope.launchWhenStarted {
                activity.playerStateReducer.actions.send(PlayerStateReducer.Action.Disconnect)
            }

            activity.navController.setGraph(activity.navController.graph, null)

            // The pending deep link is cleared before it is checked, so it is used at most once.
            // Navigation happens only when the freshly set graph has a matching deep link;
            // otherwise the link is dropped.
            val deepLink = activity.pendingDeepLink
            activity.pendingDeepLink = null
            if (deepLink != null && activity.navController.graph.hasDeepLink(deepLink)) {
                activity.navController.navigate(deepLink)
            }

            // REPLACE cancels any earlier work of the same name, so a profile switch restarts the
            // 15-minute cycle instead of stacking copies. This request and both one-time requests
            // below run only on a connected network.
            WorkManager.getInstance(activity).enqueueUniquePeriodicWork(
                "atv_homepage_rows_update",
                ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequestBuilder<AtvHomepageRowsWorker>(15, TimeUnit.MINUTES)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
            )
            WorkManager.getInstance(activity).enqueueUniqueWork(
                "register_firebase_id",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<RegisterFirebaseIdWorker>()
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
            )

            WorkManager.getInstance(activity).enqueueUniqueWork(
                "register_crashlytics_user_id",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<RegisterUserIdInFirebaseWorker>()
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
            )
        }
    }

}
