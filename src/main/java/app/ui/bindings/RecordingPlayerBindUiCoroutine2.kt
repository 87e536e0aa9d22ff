/*
 * Keeps the recording playback screen's selection and subtitle in step with the view model.
 * RecordingInfoFlow maps each State to its recording through RecordingInfoFlowCollector, and
 * bindRecordingInfo collects the result after PlayerFlows.distinctUntilChanged. The collect call
 * suspends until the state flow ends, so it needs a coroutine of its own.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.model2.Recording
import app.player2.DateLabelFormatter
import app.viewmodels.RecordingPlayerViewModel as PlayerViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.RecordingPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

suspend fun RecordingPlayerFragment.bindRecordingInfo() {
  PlayerFlows.distinctUntilChanged(RecordingInfoFlow(viewModel.stateFlow))
    .collect {
      // A null recording clears the selection and, through the let below, the subtitle.
      playbackFragment.selectedId = it?.id
      // Five parts are joined in the pattern "title • date label, start <label_to> end", with both
      // times taken from timeFormat.
      playbackFragment.presenter.subtitle = it?.let {
        "%s • %s, %s %s %s".format(
          it.title,
          DateLabelFormatter.formatDateLabel(requireContext(), dateFormat, it.start),
          timeFormat.format(it.start),
          getString(R.string.label_to),
          timeFormat.format(it.end)
        )
      }
    }
}

// Maps each player state to its current recording.
private class RecordingInfoFlow(private val upstream: Flow<PlayerViewModel.State>) :
  Flow<Recording?> {

  override suspend fun collect(collector: FlowCollector<Recording?>) {
    upstream.collect(RecordingInfoFlowCollector(collector))
  }
}

private class RecordingInfoFlowCollector(
  private val downstream: FlowCollector<Recording?>
) : FlowCollector<PlayerViewModel.State> {

  override suspend fun emit(value: PlayerViewModel.State) =
    downstream.emit(value.recording)
}
