/*
 * Drives the visibility of the channel list's progress bar from the main menu view model's state.
 * A private Flow turns each state into its isProgressBarVisible flag, and the resulting Boolean
 * stream is passed through PlayerFlows.wrap. Each Boolean that arrives sets the bar's visibility.
 * collect suspends for as long as the source keeps emitting.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.widget.ProgressBar
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.ChannelsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import app.viewmodels.MainMenuViewModel

object ChannelsProgressVisibilityCollector {

    suspend fun collect(fragment: ChannelsFragment) {
        val stateFlow: StateFlow<MainMenuViewModel.MainMenuState> = fragment.viewModel.stateFlow
        PlayerFlows.wrap(ChannelsLoadingStateFlow(stateFlow)).collect { booleanValue ->
            val view = fragment.findCachedViewById(R.id.progressBar) as ProgressBar
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden bar takes no layout space. The
            // view is looked up again on every emission.
            view.visibility = if (booleanValue) 0 else 8
        }
    }

    private class ChannelsLoadingStateFlow(private val flow: Flow<MainMenuViewModel.MainMenuState>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Every collection of this flow starts its own collection of the upstream state flow,
            // and each state is mapped as it arrives.
            flow.collect(ChannelsLoadingStateFlowMapper(collector, this))
        }

        private class ChannelsLoadingStateFlowMapper(
            private val collector: FlowCollector<Boolean>,
            channelsLoadingStateFlow: ChannelsLoadingStateFlow
        ) : FlowCollector<MainMenuViewModel.MainMenuState> {

            override suspend fun emit(value: MainMenuViewModel.MainMenuState) {
                val b1: Boolean = value.isProgressBarVisible
                collector.emit(b1)
            }
        }
    }
}
