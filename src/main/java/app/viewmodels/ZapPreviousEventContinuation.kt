package app.viewmodels

import timber.log.Timber as Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a zap action to the previous event, if there is one.
 */
suspend fun PlayerViewModel2.zapToPreviousEvent(
	collector: FlowCollector<PlayerViewModel2.PlayerAction>
){
	(getState() as PlayerViewModel2.PlayerState)
		.previousEvent
		?.let {
			// The zap targets the previous event's channel at that event's start time. If there is
			// no previous event, nothing is emitted and only a warning is logged.
			collector.emit(PlayerViewModel2.PlayerAction.Zap(
				it.channelId, it.start
			))
		} ?: Logger.w("Zapping to previous event requested but previous event is null")
}
