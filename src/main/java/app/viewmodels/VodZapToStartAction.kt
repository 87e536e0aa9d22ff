/*
 * Emits a Zap back to the start of the current VOD, or only logs a warning when no VOD is set.
 */
package app.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger
import app.viewmodels.VodPlayerViewModel.Action

internal fun VodPlayerViewModel.actualHandleAction(): suspend FlowCollector<VodPlayerViewModel.Action>.() -> Unit = {
    val vod = state.vod
    if (vod != null) {
        emit(Action.Zap(vod.id, true))
    } else {
        Logger.w("Zapping to beginning of current VOD requested but current VOD is null")
    }
}
