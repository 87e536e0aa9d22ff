/*
 * Pushes the locked-asset placeholder from each VOD player state into the playback fragment's
 * placeholder view. PlaceholderStateFlow adapts the player state flow into a nullable
 * LockedAssetPlaceholder flow, relaying each state's lockedAssetPlaceholder via
 * PlaceholderStateFlowCollector. bind collects it through PlayerFlows.wrap and logs each value.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import kotlinx.coroutines.flow.collect
import timber.log.Timber as Logger
import app.viewmodels.VodPlayerViewModel
import eu.obvano.data.model.LockedAssetPlaceholder
import eu.obvano.tv.fragments.VodPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VodPlayerPlaceholderBinder(
  private val fragment: VodPlayerFragment,
) {

  suspend fun bind() {
    PlayerFlows.wrap(PlaceholderStateFlow(upstream = fragment.playerViewModel.stateFlow))
      .collect {
        Logger.d("lockedAssetPlaceholder: %s", it)
        // Null values are handed to the view as they come, since the flow's element type allows
        // them.
        fragment.playbackFragment.lockedAssetPlaceholderView.placeholder = it
      }
  }

  // Maps each player state to its locked-asset placeholder.
  class PlaceholderStateFlow(
    private val upstream: Flow<VodPlayerViewModel.State>,
  ) : Flow<LockedAssetPlaceholder?> {

    override suspend fun collect(collector: FlowCollector<LockedAssetPlaceholder?>) {
      upstream.collect(PlaceholderStateFlowCollector(downstream = collector))
    }

    class PlaceholderStateFlowCollector(
      private val downstream: FlowCollector<LockedAssetPlaceholder?>,
    ) : FlowCollector<VodPlayerViewModel.State> {

      override suspend fun emit(value: VodPlayerViewModel.State) {
        // Each upstream state yields exactly one emission, null included.
        downstream.emit(value.lockedAssetPlaceholder)
      }
    }
  }
}
