/*
 * Turns a request to zap to the next event into a Zap action, built from the current event's
 * channel id and end.
 */
package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger
import app.viewmodels.PlayerViewModel2.PlayerAction

/**
 * Generated suspend lambda for `TvPlayerViewModel.transformAction`.
 */
internal suspend fun FlowCollector<PlayerAction>.zapToNextEvent(viewModel: TvPlayerViewModel) {
  val event = viewModel.getState().event
  if (event != null) {
    emit(PlayerAction.Zap(event.channelId, event.end))
  } else {
    // With no current event, nothing is emitted and the request is only logged as a warning.
    Logger.w("Zapping to next event requested but current event is null")
  }
}
