/*
 * Emits each recording player state's watermarkImage string downstream, one value per state, nulls
 * included.
 */
package app.ui.bindings

import app.viewmodels.RecordingPlayerViewModel as PlayerViewModel3
import kotlinx.coroutines.flow.FlowCollector

class RecordingPathFlowCollector(private val collector: FlowCollector<String?>) : FlowCollector<PlayerViewModel3.State> {
    override suspend fun emit(value: PlayerViewModel3.State) {
        collector.emit(value.watermarkImage)
    }
}
