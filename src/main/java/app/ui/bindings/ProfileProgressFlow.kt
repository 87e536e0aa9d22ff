/*
 * Exposes a profile state flow as a Boolean flow: collecting it collects the source through
 * ProgressFlowMapCollector, so each state becomes its progress-bar flag.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.ProfileViewModel

class ProfileProgressFlow(
    private val source: Flow<ProfileViewModel.State>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ProgressFlowMapCollector(collector))
    }
}
