/*
 * Maps each channel-list view state to its isErrorVisible flag and emits that flag downstream, one
 * Boolean per state.
 */
package app.ui.bindings

import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.ChannelListViewModel
import app.viewmodels.isErrorVisible

class ErrorFlowMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<ChannelListViewModel.ViewState> {

    override suspend fun emit(value: ChannelListViewModel.ViewState) {
        downstream.emit(value.isErrorVisible)
    }
}
