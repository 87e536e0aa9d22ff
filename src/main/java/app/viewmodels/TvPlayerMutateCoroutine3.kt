/*
 * Deletes the recording of the current event, emitting Removing first. On success it emits Add. On
 * failure it sends the error to errors and restores Remove. Nothing is emitted when the state has
 * no event.
 */
package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import app.model.RecordButtonState
import app.viewmodels.PlayerViewModel2.PlayerMutation as TvPlayerAction2
import app.viewmodels.PlayerViewModel2.PlayerState as TvPlayerState

suspend fun TvPlayerViewModel.mutate(
    collector: kotlinx.coroutines.flow.FlowCollector<TvPlayerAction2>
) {
    (state as TvPlayerState).event?.let { event ->
        val id = event.id
        collector.emit(TvPlayerAction2.SetCurrentEventRecordButtonState(RecordButtonState.Removing))
        try {
            recordingRepository.removeRecording(id)
            collector.emit(TvPlayerAction2.SetCurrentEventRecordButtonState(RecordButtonState.Add))
            // Returning here skips the Remove emission, which runs only after removeRecording
            // throws.
            return
        } catch (t: Throwable) {
            errors.send(t)
        }
        collector.emit(TvPlayerAction2.SetCurrentEventRecordButtonState(RecordButtonState.Remove))
    }
}
