/*
 * Exposes a player state flow as a flow of nullable logo strings by collecting the source through
 * LogoFlowMapCollector on each collection.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.PlayerViewModel2

class RadioLogoFlow(
    private val source: Flow<PlayerViewModel2.PlayerState>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(LogoFlowMapCollector(collector))
    }
}
