/*
 * Maps a flow of RecordingsViewModel states to their isProgressBarVisible flags. It gives the
 * upstream a collector that forwards only that field, one Boolean per state, and repeated values
 * are not dropped.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.RecordingsViewModel

class RecordingsProgressFlow(private val upstream: Flow<RecordingsViewModel.State>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RecordingsProgressMapper(collector))
    }

    class RecordingsProgressMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<RecordingsViewModel.State> {

        override suspend fun emit(value: RecordingsViewModel.State) {
            return downstream.emit(value.isProgressBarVisible)
        }
    }
}
