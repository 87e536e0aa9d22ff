package app.viewmodels

import app.model.MyListButtonState
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

// Adds the current recording to My List; on failure the error is reported and the button goes back to "Add".
suspend fun RecordingPlayerMutateCoroutine(
    `$this$flow`: FlowCollector<RecordingPlayerViewModel.Mutation>,
    `this$0`: RecordingPlayerViewModel
) {
    val recordingPlayer = `this$0`.state.recording
    // Without a recording event id nothing is emitted, so the button keeps its current state.
    val eventId = recordingPlayer?.eventId ?: return
    // The in-progress state is shown before the repository call, so the button reflects the
    // pending add.
    `$this$flow`.emit(RecordingPlayerViewModel.Mutation.SetCurrentRecordingMyListButtonState(MyListButtonState.Adding))
    try {
        `this$0`.recommendationRepository.addToMyList(eventId, RecommendationType.Recording)
        `$this$flow`.emit(RecordingPlayerViewModel.Mutation.SetCurrentRecordingMyListButtonState(MyListButtonState.Remove))
        // Returning here skips the fallback emit below, which only runs after a caught failure.
        return
    } catch (e: Throwable) {
        `this$0`.errorChannel.send(e)
    }
    `$this$flow`.emit(RecordingPlayerViewModel.Mutation.SetCurrentRecordingMyListButtonState(MyListButtonState.Add))
}
