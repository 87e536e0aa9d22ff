/*
 * Maps each player state to its radioBackgroundViewImage, which may be null, and emits it
 * downstream.
 */
package app.ui.bindings

import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.PlayerViewModel2

class LogoFlowMapCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<PlayerViewModel2.PlayerState> {

    override suspend fun emit(value: PlayerViewModel2.PlayerState) {
        downstream.emit(value.radioBackgroundViewImage)
    }
}
