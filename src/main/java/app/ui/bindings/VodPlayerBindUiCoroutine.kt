/*
 * Shows VOD playback errors and schedules retries. VodPlayerErrorFlow maps each player State to
 * its error through VodPlayerErrorFlowCollector, and bindErrors collects the result after
 * PlayerFlows.distinctUntilChanged, suspending until the state flow ends.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import errors.toMessage
import timber.log.Timber as Logger
import app.viewmodels.VodPlayerViewModel
import br.umtelecom.playtv.R
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.tv.fragments.VodPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

suspend fun VodPlayerFragment.bindErrors(): Unit =
  PlayerFlows.distinctUntilChanged(VodPlayerErrorFlow(playerViewModel.stateFlow))
    .collect {
      Logger.log("error: %s", it)
      // Null clears the text. An error that toMessage, called with playback = true, cannot map
      // falls back to the generic message.
      playbackFragment.errorTextView.text = it?.let { err ->
        err.toMessage(requireContext(), playback = true)
          ?: resources.getString(R.string.message_something_went_wrong)
      }

      // Any non-null error except ChannelUnauthorized schedules a retry. A null error schedules
      // nothing.
      if (it != null && it !is MwException.ChannelUnauthorized) retryScheduler.schedule()
    }

// Maps each player state to its current error.
private class VodPlayerErrorFlow(private val upstream: Flow<VodPlayerViewModel.State>) :
  Flow<Throwable?> {

  override suspend fun collect(collector: FlowCollector<Throwable?>) {
    upstream.collect(VodPlayerErrorFlowCollector(collector))
  }
}

private class VodPlayerErrorFlowCollector(
  private val downstream: FlowCollector<Throwable?>
) : FlowCollector<VodPlayerViewModel.State> {

  override suspend fun emit(value: VodPlayerViewModel.State) = downstream.emit(value.error)
}
