package app.viewmodels

import app.viewmodels.PlayerViewModel as RecordingDetailViewModel
import app.model.RecordButtonState
import app.viewmodels.PlayerViewModel.Mutation
import kotlinx.coroutines.flow.FlowCollector

// Removes the recording; on failure reports the error and restores the "Remove" button state.
suspend fun FlowCollector<Mutation>.mutateRecordingDetail(
    owner: RecordingDetailViewModel,
): Unit {
    // Shows the Removing state while the repository call is in progress.
    emit(Mutation.SetRecordButtonState(RecordButtonState.Removing))
    try {
        owner.recordingRepository.removeRecording(owner.eventId)
        // This signal is sent only after removal succeeds; a failure skips it and goes to the
        // catch.
        owner.refreshChannel.send(Any())
    } catch (e: Throwable) {
        owner.recordErrorChannel.send(e)
        // Puts the button back to Remove so the user can try again.
        emit(Mutation.SetRecordButtonState(RecordButtonState.Remove))
    }
}
