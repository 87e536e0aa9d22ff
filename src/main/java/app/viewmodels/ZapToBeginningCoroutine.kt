package app.viewmodels

import app.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

class ZapToBeginningCoroutine(val viewModel: PlayerViewModel2) : suspend (FlowCollector<PlayerViewModel2.PlayerAction>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PlayerViewModel2.PlayerAction>) {
        (viewModel.state as PlayerViewModel2.PlayerState).event?.let {
            collector.emit(PlayerViewModel2.PlayerAction.Zap(it.channelId, it.start, startOver = true))
        } ?: run {
            Logger.warn("Zapping to beginning of current event requested but current event is null")
        }
    }
}
