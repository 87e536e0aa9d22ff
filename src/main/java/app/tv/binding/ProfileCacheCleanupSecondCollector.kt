package app.tv.binding

import kotlinx.coroutines.flow.collect
import app.device.profileCacheCleanupRequested
import actions.ActionCleanupProfileCache as ProfileCacheCleanupDirections
import eu.obvano.tv.activities.MainActivity
import timber.log.Timber as Logger

/**
 * Listens to the same profileCacheCleanupRequested flow as ProfileCacheCleanupCollector; MainActivity
 * starts only that one, so one request navigates once.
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
