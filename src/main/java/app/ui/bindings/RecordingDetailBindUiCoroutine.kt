/*
 * Keeps the error text view's visibility in step with the recording view model. invokeSuspend
 * reads the view model's state flow, RecordingDetailFlow turns each state into its
 * isErrorTextViewVisible flag through RecordingDetailFlowCollector, and the resulting Boolean flow
 * is passed through PlayerFlows.distinct before collection. Each collected flag then shows or
 * hides the view. The call suspends in the caller's coroutine for as long as the flow keeps
 * emitting.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import android.widget.TextView
import app.viewmodels.PlayerViewModel
import br.umtelecom.playtv.R.id as ViewIds
import eu.obvano.tv.fragments.RecordingDetailFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/*
 * Shows or hides the error text according to the view model state.
 */
class RecordingDetailBindUiCoroutine(
    private val fragment: RecordingDetailFragment
) {
    suspend fun invokeSuspend() {
        val viewModelFlow = fragment.recordingViewModel.stateFlow
        // A true flag gives View.VISIBLE and false gives View.GONE, so the hidden text takes no
        // layout space.
        PlayerFlows.distinct(RecordingDetailFlow(viewModelFlow)).collect { visible ->
            (fragment.findCachedViewById(ViewIds.textViewError) as TextView).setVisibility(
                if (visible) View.VISIBLE else View.GONE
            )
        }
    }

    /*
     * Maps each state to its error visibility flag.
     */
    private class RecordingDetailFlow(
        private val upstream: Flow<PlayerViewModel.State>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Each collection of this flow starts its own collection of upstream, so states are
            // converted one by one before reaching the downstream collector.
            upstream.collect(RecordingDetailFlowCollector(collector))
        }

        private class RecordingDetailFlowCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<PlayerViewModel.State> {
            override suspend fun emit(value: PlayerViewModel.State) {
                downstream.emit(value.isErrorTextViewVisible)
            }
        }
    }
}
