package app.tv.binding

import kotlinx.coroutines.flow.collect
import app.device.profileCacheCleanupRequested
import actions.ActionCleanupProfileCache as ProfileCacheCleanupDirections
import eu.obvano.tv.activities.MainActivity
import timber.log.Timber as Logger

/**
 * Listens to the same profileCacheCleanupRequested flow, so if both collectors run, one request
 * may navigate twice.
 */
class ProfileCacheCleanupSecondCollector(private val activity: MainActivity) {

    suspend fun collect() {
        activity.getNavigationState().profileCacheCleanupRequested.collect { profile ->
            Logger.log("onProfileCacheCleanupRequested(profile: $profile)")
            activity.navController
                .navigate(
                    ProfileCacheCleanupDirections(profile)
                )
        }
    }
}
