/*
 * Logs the user out as a suspending sequence that reports progress through emitted main-view-model
 * mutations. It first announces the start, then clears each repository cache, deletes preview
 * channels, drops three opened flags from shared preferences and unregisters the Firebase
 * installation id. It then clears the stored profile and token. Only after all of these steps does
 * it emit the final logged-out mutation.
 */
package app.viewmodels

import app.viewmodels.MainViewModel as LogoutViewModel
import app.data.repository.UnregisterFirebaseId
import app.viewmodels.MainViewModel.Mutation as MainMutation
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class LogoutMutation(private val viewModel: LogoutViewModel) {
    suspend operator fun invoke(emit: suspend (MainMutation) -> Unit) {
        emit(MainMutation.LogOutStartedMutation)
        // Waits one second after announcing the start, before any cache is touched.
        delay(1000)
        try {
            // Each cleanup step has its own try block, so a failing repository only prints its
            // stack trace and does not skip the steps after it.
            viewModel.channelCategoryRepository.clearCache()
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        try {
            viewModel.channelRepository.clearCache()
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        try {
            viewModel.customerRepository.clearCache()
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        try {
            viewModel.eventRepository.clearCache()
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        try {
            viewModel.notificationRepository.clearCache()
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        try {
            viewModel.ratingRepository.clearCache()
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        try {
            viewModel.recommendationRepository.clearCaches()
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        try {
            viewModel.recordingRepository.clearCache()
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        try {
            viewModel.vodRepository.clearCache()
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        try {
            // Deletes every preview channel by id; an exception from any deletion stops the
            // remaining deletions in this loop only.
            viewModel.previewChannelHelper.allChannels.forEach {
                viewModel.previewChannelHelper.deletePreviewChannel(it.id)
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        // apply() writes these removals asynchronously and does not report failure.
        viewModel.sharedPreferences
            .edit()
            .remove("tv_channels_opened")
            .remove("tv_events_opened")
            .remove("tv_tv_guide_opened")
            .apply()
        try {
            // Blocks the current thread for up to ten seconds waiting for the installation id; a
            // timeout or task failure throws and is caught below, so unregistering is skipped.
            val firebaseId = Tasks.await(
                FirebaseInstallations.getInstance().id,
                10,
                TimeUnit.SECONDS
            )
            // The unregister call runs on the messaging repository's IO dispatcher.
            withContext(
                viewModel.messagingRepository.ioDispatcher,
                { UnregisterFirebaseId(
                    viewModel.messagingRepository,
                    googleToken = firebaseId
                )() }
            )
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        // Profile and token are cleared only after cleanup, because failures in the wrapped steps
        // above are merely printed.
        viewModel.userManager.setProfile(null)
        viewModel.userManager.setToken(null)
        emit(MainMutation.LogOutMutation)
    }
}
