@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

// Emits whether the error text view should be visible for each state of the source flow.
class TvPlayerMappedFlow(
    private val source: Flow<TvPlayerViewModel.PlayerState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per source state, so repeated equal values reach the collector.
        source.collect { state -> collector.emit(state.isErrorTextViewVisible) }
    }
}
