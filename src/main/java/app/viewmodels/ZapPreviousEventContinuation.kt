package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import timber.log.Timber as Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a zap action to the previous event, if there is one.
 */
suspend fun TvPlayerViewModel.zapToPreviousEvent(
	collector: FlowCollector<TvPlayerViewModel.PlayerAction>
){
	(getState() as TvPlayerViewModel.PlayerState)
		.previousEvent
		?.let {
			// The zap targets the previous event's channel at that event's start time. If there is
			// no previous event, nothing is emitted and only a warning is logged.
			collector.emit(TvPlayerViewModel.PlayerAction.Zap(
				it.channelId, it.start
			))
		} ?: Logger.w("Zapping to previous event requested but previous event is null")
}
