/*
 * Shows or hides the PIN-protection placeholder on the recording player's playback view, according
 * to the recording player view model's state. A private Flow maps each state to its
 * isContentPinProtectedPlaceholderViewVisible flag, and the result goes through PlayerFlows.wrap.
 * Every Boolean received is logged and then applied to the placeholder's visibility.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import eu.obvano.tv.fragments.RecordingPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber as Logger
import app.viewmodels.RecordingPlayerViewModel

object RecordingPlayerPinCollector {

    suspend fun collect(fragment: RecordingPlayerFragment) {
        val stateFlow: StateFlow<RecordingPlayerViewModel.State> = fragment.viewModel.stateFlow
        PlayerFlows.wrap(PinStateFlow(stateFlow)).collect { booleanValue ->
            Logger.log("isContentPinProtectedPlaceholderViewVisible: %b", booleanValue)
            // The test is written negated but maps the same way as the other bindings: false gives
            // 8 (View.GONE) and true gives 0 (View.VISIBLE).
            fragment.playbackFragment.contentPinProtectedPlaceholderView.visibility = if (!booleanValue) 8 else 0
        }
    }

    private class PinStateFlow(private val flow: Flow<RecordingPlayerViewModel.State>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(PinStateFlowMapper(collector, this))
        }

        private class PinStateFlowMapper(
            private val collector: FlowCollector<Boolean>,
            pinStateFlow: PinStateFlow
        ) : FlowCollector<RecordingPlayerViewModel.State> {

            override suspend fun emit(value: RecordingPlayerViewModel.State) {
                // Only this single flag is passed downstream. The mapper keeps no earlier value,
                // so it does not drop repeats itself.
                val b1: Boolean = value.isContentPinProtectedPlaceholderViewVisible
                collector.emit(b1)
            }
        }
    }
}
