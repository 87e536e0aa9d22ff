/*
 * Shows or hides the TV events screen's loading text based on the channel view model's state.
 * TvEventsFlow reduces each channel state to its progress-bar flag, and PlayerFlows.loading wraps
 * that boolean flow. The collector sets the text view to visible for true and gone for false.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import android.view.View
import android.widget.TextView
import app.viewmodels.ChannelViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvEventsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class TvEventsBindJob(
    private val fragment: TvEventsFragment
) {
    suspend operator fun invoke() {
        PlayerFlows.loading(
            TvEventsFlow(
                fragment.viewModel.stateFlow
            )
        )
            .collect {
                // requireView throws if the fragment has no view when a value arrives, so
                // collection must end before the view is destroyed.
                fragment.requireView()
                    .findViewById<TextView>(R.id.textViewLoading)
                    .visibility = if (it) View.VISIBLE else View.GONE
            }
    }

    class TvEventsFlow(
        private val upstream: Flow<ChannelViewModel.ChannelState>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(
                TvEventsFlowEmitter(collector)
            )
        }

        class TvEventsFlowEmitter(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<ChannelViewModel.ChannelState> {
            /**
             * Forwards the flag for every state, including repeated values.
             */
            override suspend fun emit(value: ChannelViewModel.ChannelState) {
                downstream.emit(value.isProgressBarVisible)
            }
        }
    }
}
