/*
 * Re-emits a Zap action for the player's current channel, keeping the requested date and
 * forceUnicast, so replaying the same channel goes through the normal zap path; when no channel is
 * set, it only logs a warning.
 */
package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger

suspend fun sameChannelZapAction(
    owner: TvPlayerViewModel,
    action: TvPlayerViewModel.PlayerAction.ZapToSameChannel,
    collector: FlowCollector<TvPlayerViewModel.PlayerAction>
) {
    owner.state.channel?.let { channel ->
        collector.emit(
            TvPlayerViewModel.PlayerAction.Zap(
                channelId = channel.id,
                date = action.date,
                forceUnicast = action.forceUnicast
            )
        )
    } ?: run {
        Logger.w("Zapping to same channel requested but channel is null")
    }
}
