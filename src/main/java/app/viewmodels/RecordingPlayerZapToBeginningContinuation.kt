/*
 * Emits Zap with the current recording's eventId and true to zap to its beginning. Without a
 * recording in state, it only logs a warning.
 */
package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RecordingPlayerViewModel.Action>.RecordingPlayerZapToBeginningContinuation(
	viewModel: RecordingPlayerViewModel
) {
	val recording = viewModel.state.recording
	if (recording != null)
		emit(RecordingPlayerViewModel.Action.Zap(recording.eventId, true))
	else
		timber.log.Timber.w("Zapping to beginning of current recording requested but current recording is null")
}
