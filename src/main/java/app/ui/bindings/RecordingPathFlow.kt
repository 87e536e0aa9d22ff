/*
 * Turns a flow of recording player states into a flow of their watermarkImage values by wrapping
 * collectors in RecordingPathFlowCollector.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.viewmodels.RecordingPlayerViewModel as PlayerViewModel3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordingPathFlow(private val upstream: Flow<PlayerViewModel3.State>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(RecordingPathFlowCollector(collector))
    }
}
