/*
 * Shows the channel list's current error in the guide's error text view. ErrorFlow maps each
 * ViewState to its error through ErrorFlowCollector, and bindErrors collects that stream after
 * PlayerFlows.distinctUntilChanged, suspending until the state flow ends.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import android.widget.TextView
import errors.toMessage
import app.viewmodels.ChannelListViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvGuideFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

suspend fun TvGuideFragment.bindErrors() =
  PlayerFlows.distinctUntilChanged(ErrorFlow(channelListViewModel.stateFlow))
    .collect { error ->
      requireView().findViewById<TextView>(R.id.textViewError).text = error?.let { er ->
        er.toMessage(requireContext())
          ?: resources.getString(R.string.message_something_went_wrong)
      }
    }

// Maps each view state to its current error.
private class ErrorFlow(private val upstream: Flow<ChannelListViewModel.ViewState>) :
  Flow<Throwable?> {

  override suspend fun collect(collector: FlowCollector<Throwable?>) =
    upstream.collect(ErrorFlowCollector(collector))
}

private class ErrorFlowCollector(
  private val downstream: FlowCollector<Throwable?>
) : FlowCollector<ChannelListViewModel.ViewState> {

  override suspend fun emit(value: ChannelListViewModel.ViewState) =
    downstream.emit(value.error)
}
