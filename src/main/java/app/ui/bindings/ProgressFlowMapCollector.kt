/*
 * Maps each profile state to its isProgressBarVisible flag and emits it downstream for
 * ProfileProgressFlow.
 */
package app.ui.bindings

import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.ProfileViewModel

class ProgressFlowMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<ProfileViewModel.State> {

    override suspend fun emit(value: ProfileViewModel.State) {
        downstream.emit(value.isProgressBarVisible)
    }
}
