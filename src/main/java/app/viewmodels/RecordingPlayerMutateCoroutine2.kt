/*
 * Removes the current recording from the my-list recommendations, emitting Removing first. On
 * success it emits Add. On failure it sends the error to errorChannel and restores Remove. Nothing
 * is emitted when no recording is set.
 */
package app.viewmodels

import app.model.MyListButtonState
import app.viewmodels.RecordingPlayerViewModel.Mutation
import eu.obvano.data.model.RecommendationType

suspend fun RecordingPlayerViewModel.mutate(
    collector: kotlinx.coroutines.flow.FlowCollector<RecordingPlayerViewModel.Mutation>
) {
    state.recording?.let { recording ->
        val eventId = recording.eventId
        collector.emit(Mutation.SetCurrentRecordingMyListButtonState(MyListButtonState.Removing))
        try {
            recommendationRepository.removeFromMyList(eventId, RecommendationType.Recording)
            collector.emit(Mutation.SetCurrentRecordingMyListButtonState(MyListButtonState.Add))
            // Returning here skips the Remove emission, which is reached only after a failure.
            return
        } catch (t: Throwable) {
            errorChannel.send(t)
        }
        collector.emit(Mutation.SetCurrentRecordingMyListButtonState(MyListButtonState.Remove))
    }
}
