/*
 * Finds the channel after the current one and emits a Zap action to it. When there is no current
 * channel or no next channel, it logs a warning and emits nothing.
 */
package app.viewmodels

import app.data.repository.FindNextChannelCoroutine
import timber.log.Timber as Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class TvPlayerNextChannelCoroutine(val viewModel: PlayerViewModel2) : suspend (FlowCollector<PlayerViewModel2.PlayerAction>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PlayerViewModel2.PlayerAction>) {
        val channel = (viewModel.state as PlayerViewModel2.PlayerState).channel ?: run {
            Logger.w("Zapping to next channel requested but current channel is null")
            return
        }
        // The lookup runs on the channel repository's IO dispatcher and keeps only the id. A
        // missing next channel leaves the id null and leads to the warning below.
        val nextChannelId = withContext(viewModel.channelRepository.ioDispatcher) { FindNextChannelCoroutine(viewModel.channelRepository, channel.id).invoke()?.id }

        nextChannelId?.let {
            collector.emit(PlayerViewModel2.PlayerAction.Zap(it))
        } ?: run {
            Logger.w("Zapping to next channel requested but next channel is null")
        }
    }
}
