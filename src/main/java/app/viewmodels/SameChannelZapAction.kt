package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger

suspend fun sameChannelZapAction(
    owner: PlayerViewModel2,
    action: PlayerViewModel2.PlayerAction.ZapToSameChannel,
    collector: FlowCollector<PlayerViewModel2.PlayerAction>
) {
    // Emits a Zap for the current channel with the requested date and unicast flag; with no
    // channel, only a warning is logged.
    owner.state.channel?.let { channel ->
        collector.emit(
            PlayerViewModel2.PlayerAction.Zap(
                channelId = channel.id,
                date = action.date,
                forceUnicast = action.forceUnicast
            )
        )
    } ?: run {
        Logger.w("Zapping to same channel requested but channel is null")
    }
}
