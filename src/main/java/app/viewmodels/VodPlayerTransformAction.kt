/*
 * Re-emits the state's lastZap action as a retry. When lastZap is null, nothing is emitted and
 * only a warning is logged.
 */
package app.viewmodels

import timber.log.Timber as Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun VodPlayerViewModel.VodPlayerTransformAction(collector: FlowCollector<VodPlayerViewModel.Action>) {
    with(state) {
        if (lastZap != null) {
            collector.emit(lastZap)
        } else {
            Logger.w("Last zap retry requested but last zap is null")
        }
    }
}
