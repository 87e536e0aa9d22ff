/*
 * Drives the no-channels text view's visibility from the channel list view model state.
 * NoChannelsFlow routes each ViewState through NoChannelsCollector, which forwards only
 * isNoChannelsTextViewVisible. invoke collects that Boolean flow through
 * PlayerFlows.distinctUntilChanged and suspends for as long as the upstream keeps emitting.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import android.view.View
import android.widget.TextView
import app.viewmodels.ChannelListViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvGuideFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class NoChannelsVisibilityCollector(private val fragment: TvGuideFragment) {
    class NoChannelsCollector(
        val label: FlowCollector<Boolean>
    ) : FlowCollector<ChannelListViewModel.ViewState> {
        override suspend fun emit(value: ChannelListViewModel.ViewState) = label.emit(value.isNoChannelsTextViewVisible)
    }

    class NoChannelsFlow(private val upstream: Flow<ChannelListViewModel.ViewState>) : Flow<Boolean> {
        /**
         * Each collect call starts a new collection of the upstream and wraps the given collector.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(NoChannelsCollector(collector))
    }

    suspend operator fun invoke() {
        val upstream = PlayerFlows.distinctUntilChanged(NoChannelsFlow(fragment.viewModel.stateFlow))
        upstream.collect { state ->
            val textView = fragment.requireView().findViewById<TextView>(R.id.textViewNoChannels)
            textView.visibility = if (state) View.VISIBLE else View.GONE
        }
    }
}
