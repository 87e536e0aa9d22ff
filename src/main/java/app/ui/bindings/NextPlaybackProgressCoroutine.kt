/*
 * Shows or hides the progress bar of the next playback items screen from the view model's state.
 * invoke wraps the state flow in NextPlaybackProgressFlow, whose collector forwards each state's
 * isProgressBarVisible flag, and ProgressBarCollector applies that flag to the view. Collecting a
 * StateFlow never completes normally, so invoke suspends until its coroutine is cancelled.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import android.view.View
import android.widget.ProgressBar
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.NextPlaybackItemsFragment
import eu.obvano.tv.player.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.viewmodels.NextPlaybackItemsViewModel

internal class NextPlaybackProgressCoroutine(
    private val fragment: NextPlaybackItemsFragment,
) : suspend (CoroutineScope) -> Unit {

    private class NextPlaybackProgressFlow(private val flow: StateFlow<NextPlaybackItemsViewModel.State>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(NextPlaybackProgressFlowCollector(collector))
        }
    }

    private class NextPlaybackProgressFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<NextPlaybackItemsViewModel.State> {
        override suspend fun emit(value: NextPlaybackItemsViewModel.State) {
            collector.emit(value.isProgressBarVisible)
        }
    }

    private class ProgressBarCollector
        (private val fragment: NextPlaybackItemsFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The bar is looked up again on every emission, and requireView throws if the
            // fragment's view does not exist at that moment.
            val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            progressBar.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = NextPlaybackItemsFragment.getViewModel(fragment).stateFlow
        val progressFlow = NextPlaybackProgressFlow(stateFlow).asFlow()
        progressFlow.collect(ProgressBarCollector(fragment))
    }
}
