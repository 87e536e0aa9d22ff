package app.viewmodels

import flow.FlowCollector
import logging.Logger

suspend fun sameChannelZapAction(
    owner: TvPlayerViewModel,
    action: TvPlayerViewModel.PlayerAction.ZapToSameChannel,
    collector: FlowCollector<TvPlayerViewModel.PlayerAction>
) {
    // Emits a Zap for the current channel with the requested date and unicast flag; with no
    // channel, only a warning is logged.
    owner.state.value.channel?.let { channel ->
        collector.emit(
            TvPlayerViewModel.PlayerAction.Zap(
                channelId = channel.id,
                date = action.date,
                forceUnicast = action.forceUnicast
            )
        )
    } ?: run {
        Logger.warn("Zapping to same channel requested but channel is null")
    }
}
