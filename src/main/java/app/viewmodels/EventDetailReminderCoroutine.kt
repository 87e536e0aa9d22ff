/*
 * Drives the record button the same way: it shows Adding while the recording repository adds a
 * recording for the current channel. It then shows Remove on success, or Add after any thrown
 * error, which is also sent to the record error channel.
 */
package app.viewmodels

import app.model.RecordButtonState
import kotlinx.coroutines.flow.FlowCollector

class EventDetailReminderCoroutine(val viewModel: PlayerViewModel4) : suspend (FlowCollector<PlayerViewModel4.PlayerMutation>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PlayerViewModel4.PlayerMutation>) {
        collector.emit(PlayerViewModel4.PlayerMutation.SetRecordButtonState(RecordButtonState.Adding))
        try {
            viewModel.recordingRepository.addRecording(viewModel.channelId)
            collector.emit(PlayerViewModel4.PlayerMutation.SetRecordButtonState(RecordButtonState.Remove))
        } catch (error: Throwable) {
            viewModel.recordErrorChannel.send(error)
            collector.emit(PlayerViewModel4.PlayerMutation.SetRecordButtonState(RecordButtonState.Add))
        }
    }
}
