/*
 * Maps each provider state to its new provider through ProviderMappedFlow and wrap, then collects
 * the result.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.ProviderFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.collect

class ProviderBindUi(private val fragment: ProviderFragment) {
    suspend fun invokeSuspend() {
        val stateFlow = fragment.viewModel.stateFlow
        val mappedFlow = ProviderMappedFlow(stateFlow)
        val wrappedFlow = mappedFlow.wrap()
        wrappedFlow.collect { provider ->
            if (provider != null) {
                fragment.navigator.setProvider(provider)
            }
        }
    }
}
