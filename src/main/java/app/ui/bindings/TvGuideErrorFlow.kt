/*
 * Exposes a channel-list state flow as a Boolean flow by collecting the source through
 * ErrorFlowMapCollector on each collection.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.ChannelListViewModel

class TvGuideErrorFlow(
    private val source: Flow<ChannelListViewModel.ViewState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ErrorFlowMapCollector(collector))
    }
}
