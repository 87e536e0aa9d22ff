/*
 * Runs a cache cleanup as a flow of mutations. It first marks cleanup in progress, then pauses for
 * one second, then clears nine repository caches in a fixed order, and finally marks the cleanup
 * done. The action argument is never read.
 */
package app.viewmodels

import app.viewmodels.CleanupViewModel as ProfileCacheCleanupViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal object ProfileCacheCleanupMutateContinuation {

    suspend fun ProfileCacheCleanupViewModel.mutate(
            action: ProfileCacheCleanupViewModel.Action,
    ): Flow<ProfileCacheCleanupViewModel.Mutation> =
            flow {
                emit(ProfileCacheCleanupViewModel.Mutation.MarkCleanupInProgress)

                // The one-second pause comes before any cache is touched, so the in-progress mark
                // stays the last emitted state for at least that long.
                delay(1000)

                // Each cache is cleared on its own; a failure is only printed and does not stop the rest
                try { channelCategoryRepository.clearCache() } catch (e: Throwable) { e.printStackTrace() }
                try { channelRepository.clearCache() } catch (e: Throwable) { e.printStackTrace() }
                try { customerRepository.clearCache() } catch (e: Throwable) { e.printStackTrace() }
                try { eventRepository.clearCache() } catch (e: Throwable) { e.printStackTrace() }
                try { notificationRepository.clearCache() } catch (e: Throwable) { e.printStackTrace() }
                try { ratingRepository.clearCache() } catch (e: Throwable) { e.printStackTrace() }
                try { recommendationRepository.clearCaches() } catch (e: Throwable) { e.printStackTrace() }
                try { recordingRepository.clearCache() } catch (e: Throwable) { e.printStackTrace() }
                try { vodRepository.clearCache() } catch (e: Throwable) { e.printStackTrace() }

                // MarkCleanedUp is emitted even when every clear has failed.
                emit(ProfileCacheCleanupViewModel.Mutation.MarkCleanedUp)
            }
}
