/*
 * Shows or hides the playback fragment's error text from the VOD player state. VisibilityFlow
 * reduces each state to its isErrorTextViewVisible flag, and PlayerFlows.distinctUntilChanged sits
 * between that flag and the collector that sets the view.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import app.viewmodels.VodPlayerViewModel
import eu.obvano.tv.fragments.VodPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class VodPlayerUiCollector(
    private val fragment: VodPlayerFragment
) {
    suspend fun invoke() {

        val stateFlow = fragment.getPlayerViewModel().stateFlow

        val flow = VisibilityFlow(stateFlow)
        // true shows the text. false uses GONE rather than INVISIBLE, so the hidden view also
        // gives up its layout space.
        PlayerFlows.distinctUntilChanged(flow).collect {
            fragment.getPlaybackFragment().errorTextView
                .setVisibility(if (it) View.VISIBLE else View.GONE)
        }
    }

    private class VisibilityFlow(private val flow: Flow<VodPlayerViewModel.State>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(VisibilityFlowCollector(collector))
        }


        private class VisibilityFlowCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<VodPlayerViewModel.State> {

            override suspend fun emit(value: VodPlayerViewModel.State) {
                collector.emit(value.isErrorTextViewVisible)
            }
        }
    }
}
