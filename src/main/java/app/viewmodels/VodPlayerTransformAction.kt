package app.viewmodels

import app.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun VodPlayerViewModel.VodPlayerTransformAction(collector: FlowCollector<VodPlayerViewModel.Action>) {
    with(currentState) {
        // Retrying needs a remembered zap; without one, nothing is emitted and only a warning is
        // logged.
        if (lastZap != null) {
            collector.emit(lastZap)
        } else {
            Logger.warn("Last zap retry requested but last zap is null")
        }
    }
}
