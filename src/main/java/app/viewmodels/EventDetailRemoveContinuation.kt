package app.viewmodels

import app.model.RecordButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal object EventDetailRemoveContinuation {

    fun PlayerViewModel4.removeRecording(): Flow<PlayerViewModel4.PlayerMutation> =
            flow {
                // Removing is emitted before the repository call is suspended, so the pending
                // state shows first.
                emit(PlayerViewModel4.PlayerMutation.SetRecordButtonState(RecordButtonState.Removing))
                try {
                    recordingRepository.removeRecording(channelId)
                    // Add is reached only if removeRecording returns without throwing.
                    emit(PlayerViewModel4.PlayerMutation.SetRecordButtonState(RecordButtonState.Add))
                } catch (t: Throwable) {
                    // On failure the error goes to the error channel first, and then the button
                    // goes back to Remove, not Add.
                    deleteRecordingErrorChannel.send(t)
                    emit(PlayerViewModel4.PlayerMutation.SetRecordButtonState(RecordButtonState.Remove))
                }
     }
}
