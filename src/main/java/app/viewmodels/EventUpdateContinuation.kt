package app.viewmodels

import eu.obvano.tv.viewmodels.TvPlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

// Continuation body for the `UpdateEventWithDate` branch of TvPlayerViewModel.transformAction.
internal suspend fun FlowCollector<TvPlayerAction>.emitEventUpdate(
    viewModel: TvPlayerViewModel,
    action: TvPlayerAction.UpdateEventWithDate,
) {
    // Without a current channel there is no id to pair with the date, so the update is dropped
    // with a warning rather than emitted.
    val channelId = viewModel.tvPlayerState.channel?.id
    if (channelId != null) {
        emit(TvPlayerAction.UpdateEventWithChannelIdAndDate(channelId, action.date))
    } else {
        Logger.warn("Event update requested but current channel is null")
    }
}
