@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.viewmodels.ProviderViewModel
import eu.obvano.data.model.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

// Emits the provider held by each state of the source flow.
class ProviderMappedFlow(
    private val source: Flow<ProviderViewModel.State>,
) : Flow<Provider?> {
    override suspend fun collect(collector: FlowCollector<Provider?>) {
        // Emits once per source state, including null and repeated providers; nothing is filtered
        // here.
        source.collect { state -> collector.emit(state.newProvider) }
    }
}
