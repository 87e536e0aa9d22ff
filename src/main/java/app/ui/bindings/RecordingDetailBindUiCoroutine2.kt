/*
 * Shows or hides the recording detail screen's progress bar from the player view model's state.
 * RecordingDetailMapFlow reduces each state to isProgressBarVisible, PlayerFlows.distinct sits
 * between it and the collector, and the collector toggles the view. invoke keeps suspending while
 * the state flow is collected.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import android.widget.ProgressBar
import br.umtelecom.playtv.R.id as ViewIds
import eu.obvano.tv.fragments.RecordingDetailFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodels.PlayerViewModel

class RecordingDetailBindUiCoroutine2(
    private val fragment: RecordingDetailFragment
) {

    suspend fun invoke() {
        val stateFlow = fragment.recordingViewModel.stateFlow
        val mapFlow = RecordingDetailMapFlow(stateFlow)
        val distinctFlow = PlayerFlows.distinct(mapFlow)
        distinctFlow.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // The view is looked up on each emission; the cast throws if the id resolves to
                // something other than a ProgressBar.
                val progressBar = fragment.findCachedViewById(ViewIds.progressBar) as ProgressBar
                // GONE, not INVISIBLE, so the hidden bar also frees its layout space.
                val visibility = if (value) View.VISIBLE else View.GONE
                progressBar.setVisibility(visibility)
            }
        })
    }

    private class RecordingDetailMapFlow(
        private val flow: Flow<PlayerViewModel.State>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            val mapCollector = RecordingDetailMapCollector(collector)
            flow.collect(mapCollector)
        }

        private class RecordingDetailMapCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<PlayerViewModel.State> {

            /**
             * Each state is forwarded as one Boolean; for example, a state with
             * isProgressBarVisible true leads to View.VISIBLE.
             */
            override suspend fun emit(value: PlayerViewModel.State) {
                val visible = value.isProgressBarVisible
                collector.emit(visible)
            }
        }
    }
}
