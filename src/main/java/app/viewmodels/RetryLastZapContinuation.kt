/*
 * Re-emits the player's stored last zap action so that the zap can be retried; when none is stored
 * it only logs and emits nothing.
 */
package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import app.viewmodels.PlayerViewModel2.PlayerAction as Action
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger

internal suspend fun FlowCollector<Action>.retryLastZap(viewModel: TvPlayerViewModel) {
    val lastZap = viewModel.state.lastZap
    if (lastZap != null) {
        emit(lastZap)
    } else {
        Logger.d("Last zap retry requested but last zap is null")
    }
}
