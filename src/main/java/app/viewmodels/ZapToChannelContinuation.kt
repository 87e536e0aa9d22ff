package app.viewmodels

import app.logging.Logger
import app.viewmodels.TvPlayerViewModel.TvPlayerAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an action for the channel with the requested number, or logs when no such channel exists.
 */
internal suspend fun ZapToChannelContinuation(
    collector: FlowCollector<TvPlayerAction>,
    viewModel: TvPlayerViewModel,
    action: TvPlayerAction.ZapToChannel
) {
    action
        .run {
            // When no channel has this number, the elvis branch logs a warning and no action is
            // emitted.
            viewModel.channelRepository.run { number.findWithNumber() }
                ?.let { collector.emit(TvPlayerAction.MutateParamsSnapshot(it.id)) }
                ?: Logger.warn("Zapping to channel with number $number requested but is null")
        }
}
