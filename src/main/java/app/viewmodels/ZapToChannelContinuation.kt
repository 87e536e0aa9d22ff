package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import timber.log.Timber as Logger
import app.viewmodels.PlayerViewModel2.PlayerAction as TvPlayerAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an action for the channel with the requested number, or logs when no such channel exists.
 */
internal suspend fun ZapToChannelContinuation(
    collector: FlowCollector<TvPlayerAction>,
    viewModel: TvPlayerViewModel,
    action: TvPlayerAction.ZapToChannelWithNumber
) {
    action
        .run {
            // When no channel has this number, the elvis branch logs a warning and no action is
            // emitted.
            viewModel.channelRepository.run { number.findWithNumber() }
                ?.let { collector.emit(TvPlayerAction.Zap(it.id)) }
                ?: Logger.w("Zapping to channel with number $number requested but is null")
        }
}
