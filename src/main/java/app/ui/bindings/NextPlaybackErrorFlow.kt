/*
 * Turns a flow of NextPlaybackItemsViewModel states into a flow of their error fields by wrapping
 * the downstream collector in a mapper. Each upstream state yields exactly one emission, null
 * included.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.NextPlaybackItemsViewModel

class NextPlaybackErrorFlow(private val upstream: Flow<NextPlaybackItemsViewModel.State>) : Flow<Throwable?> {

    override suspend fun collect(collector: FlowCollector<Throwable?>) {
        upstream.collect(NextPlaybackErrorMapper(collector))
    }

    class NextPlaybackErrorMapper(private val downstream: FlowCollector<Throwable?>) : FlowCollector<NextPlaybackItemsViewModel.State> {

        override suspend fun emit(value: NextPlaybackItemsViewModel.State) {
            // Nothing is filtered here, so repeated errors reach the downstream collector again.
            return downstream.emit(value.error)
        }
    }
}
