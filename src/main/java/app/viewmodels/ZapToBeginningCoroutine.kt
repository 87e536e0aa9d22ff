/*
 * Emits a Zap to the current event's channel at the event's start time. When the state holds no
 * current event, it only logs a warning.
 */
package app.viewmodels

import timber.log.Timber as Logger
import kotlinx.coroutines.flow.FlowCollector

class ZapToBeginningCoroutine(val viewModel: PlayerViewModel2) : suspend (FlowCollector<PlayerViewModel2.PlayerAction>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PlayerViewModel2.PlayerAction>) {
        (viewModel.state as PlayerViewModel2.PlayerState).event?.let {
            collector.emit(PlayerViewModel2.PlayerAction.Zap(it.channelId, it.start))
        } ?: run {
            Logger.w("Zapping to beginning of current event requested but current event is null")
        }
    }
}
