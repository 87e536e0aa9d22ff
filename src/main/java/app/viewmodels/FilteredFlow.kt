/*
 * Forwards actions downstream only while the view model's state is neither loading nor refreshing;
 * actions arriving during either are dropped, not queued. Collecting the wrapper collects upstream
 * through an inner collector.
 */
package app.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class FilteredFlow(
    private val upstream: Flow<ChannelListViewModel.Action>,
    private val viewModel: ChannelListViewModel
) : Flow<ChannelListViewModel.Action> {
    override suspend fun collect(collector: FlowCollector<ChannelListViewModel.Action>) {
        upstream.collect(FilteredFlowCollector(collector))
    }

    private inner class FilteredFlowCollector(
        private val downstream: FlowCollector<ChannelListViewModel.Action>
    ) : FlowCollector<ChannelListViewModel.Action> {
        override suspend fun emit(value: ChannelListViewModel.Action) {
            // The state is read when each value arrives, so the filter follows changes made
            // between emissions.
            val currentState = viewModel.state
            if (!currentState.isLoading && !currentState.isRefreshing) {
                downstream.emit(value)
            }
        }
    }
}
