@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.model2.Channel
import app.viewmodels.RecordingPlayerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

// Emits the channel held by each state of the source flow.
class RecordingMappedFlow(
    private val source: Flow<RecordingPlayerViewModel.State>,
) : Flow<Channel?> {
    override suspend fun collect(collector: FlowCollector<Channel?>) {
        // Emits once per source state, including null and repeated channels.
        source.collect { state -> collector.emit(state.channel) }
    }
}
