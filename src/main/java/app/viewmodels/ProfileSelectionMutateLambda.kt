package app.viewmodels

import app.viewmodels.ProfileViewModel as ProfileSelectionViewModel
import app.viewmodels.ProfileViewModel.Mutation as ProfileMutation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Body of the profile selection flow: emits a reset, then the loaded
 * profiles, or the error if loading them fails.
 */
internal suspend fun ProfileSelectionViewModel.mutateProfiles(
    collector: FlowCollector<ProfileMutation>,
) {
    // Reset is emitted before loading, so any earlier data or error is dropped even if the load
    // fails.
    collector.emit(ProfileMutation.Reset)
    try {
        val profiles = withContext(profileRepository.ioDispatcher) {
            profileRepository.getAll()
        }
        collector.emit(ProfileMutation.SetData(profiles))
    } catch (t: Throwable) {
        t.printStackTrace()
        // Any Throwable becomes SetError instead of ending the flow with an exception.
        collector.emit(ProfileMutation.SetError(t))
    }
}
