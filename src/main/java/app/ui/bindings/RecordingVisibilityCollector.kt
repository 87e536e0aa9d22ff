/*
 * Shows or hides the recording player's error text from view model state: VisibilityFlow maps each
 * state to isErrorTextViewVisible, PlayerFlows.distinctUntilChanged wraps it, and run applies each
 * Boolean to the playback fragment's errorTextView.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import app.viewmodels.RecordingPlayerViewModel as PlayerViewModel3
import eu.obvano.tv.fragments.RecordingPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.StateFlow

class RecordingVisibilityCollector(private val fragment: RecordingPlayerFragment) {

    suspend fun run() {
        val vm = fragment.viewModel
        val flow = PlayerFlows.distinctUntilChanged(VisibilityFlow(vm.stateFlow))
        // True maps to VISIBLE and false to GONE, so a hidden error text takes no layout space.
        flow.collect {
            fragment.playbackFragment.errorTextView
                .setVisibility(
                    if (it) View.VISIBLE
                    else View.GONE
                )
        }
    }

    class VisibilityFlow(
        private val sourceFlow: StateFlow<PlayerViewModel3.State>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            sourceFlow.collect {
                collector.emit(it.isErrorTextViewVisible)
            }
        }
    }
}
