package app.viewmodels

import app.model.RecordButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal object EventDetailRemoveContinuation {

    /**
     * The button shows Removing during the call, then Add on success or Remove on failure.
     */
    suspend fun EventDetailViewModel.removeRecording(): Flow<EventDetailViewModel.Mutation> =
            flow {
                emit(EventDetailViewModel.Mutation.SetRecordButtonState(RecordButtonState.Removing))
                try {
                    recordingRepository.removeRecording(channelId)
                    emit(EventDetailViewModel.Mutation.SetRecordButtonState(RecordButtonState.Add))
                } catch (t: Throwable) {
                    // The error is sent to recordChannel before the button state is restored.
                    recordChannel.send(t)
                    emit(EventDetailViewModel.Mutation.SetRecordButtonState(RecordButtonState.Remove))
                }
     }
}
