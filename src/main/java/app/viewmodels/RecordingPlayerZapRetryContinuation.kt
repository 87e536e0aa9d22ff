/*
 * Retries playback by re-emitting the state's last zap action. If none is recorded, it only logs a
 * warning.
 */
package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RecordingPlayerViewModel.Action>.RecordingPlayerZapRetryContinuation(
	viewModel: RecordingPlayerViewModel
) {
	val lastZap = viewModel.state.lastZap
	if (lastZap != null)
		emit(lastZap)
	else
		timber.log.Timber.w("Last zap retry requested but last zap is null")
}
