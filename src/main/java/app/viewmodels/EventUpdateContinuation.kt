/*
 * Rewrites a date-only event update into one that also carries the current channel's id; when no
 * channel is set, it emits nothing and only logs a warning.
 */
package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import app.viewmodels.PlayerViewModel2.PlayerAction as TvPlayerAction
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger

// Continuation body for the `UpdateEventWithDate` branch of TvPlayerViewModel.transformAction.
internal suspend fun FlowCollector<TvPlayerAction>.emitEventUpdate(
    viewModel: TvPlayerViewModel,
    action: TvPlayerAction.UpdateEventWithDate,
) {
    val channelId = viewModel.state.channel?.id
    if (channelId != null) {
        emit(TvPlayerAction.UpdateEventWithChannelIdAndDate(channelId, action.date))
    } else {
        Logger.w("Event update requested but current channel is null")
    }
}
