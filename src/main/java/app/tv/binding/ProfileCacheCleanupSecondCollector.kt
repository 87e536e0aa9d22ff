package app.tv.binding

import directions.ProfileCacheCleanupDirections
import eu.obvano.tv.activities.MainActivity
import logging.Logger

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
