package app.viewmodels

import app.viewmodels.TvPlayerViewModel.Action
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits the stored last zap action so it runs again; with no last zap nothing is emitted and
 * only a log line is written.
 */
internal suspend fun FlowCollector<Action>.retryLastZap(viewModel: TvPlayerViewModel) {
    val lastZap = viewModel.state.lastZap
    if (lastZap != null) {
        emit(lastZap)
    } else {
        Logger.log("Last zap retry requested but last zap is null")
    }
}
