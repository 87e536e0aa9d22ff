package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import app.model.RecordButtonState
import app.viewmodels.PlayerViewModel2.PlayerMutation as Mutation
import kotlinx.coroutines.flow.FlowCollector

// Adds a recording of the current event; on failure reports the error and restores the "Add" button state.
suspend fun FlowCollector<Mutation>.mutateTvPlayer(
    owner: TvPlayerViewModel,
): Unit {
    // Without a current event id nothing is emitted and no recording is added.
    val id = owner.state.event?.id ?: return
    emit(Mutation.SetCurrentEventRecordButtonState(RecordButtonState.Adding))
    try {
        owner.recordingRepository.addRecording(id)
        emit(Mutation.SetCurrentEventRecordButtonState(RecordButtonState.Remove))
        // Returning here skips the final emit, which runs only after a failure.
        return
    } catch (e: Throwable) {
        owner.errors.send(e)
    }
    // Puts the button back to Add after the error has been sent to errors.
    emit(Mutation.SetCurrentEventRecordButtonState(RecordButtonState.Add))
}
