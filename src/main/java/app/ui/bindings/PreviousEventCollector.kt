/*
 * Maps player state to its previous event and writes each emitted event's start to the playback
 * adapter, then refreshes it.
 */
package app.ui.bindings

import timber.log.Timber
import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.distinct
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

/**
 * Collects the player's previous event and pushes its start date to the playback adapter.
 */
class PreviousEventCollector(private val fragment: TvPlayerFragment, private val controller: TvPlaybackFragment) {
    /**
     * Returns only when the state flow completes.
     */
    suspend fun bindPreviousEvents() {
        fragment.playerViewModel.stateFlow.map {
            it.previousEvent
        }.distinct().collect { previousEvent ->
            Timber.d("previousEvent: %s", previousEvent)
            // A null event clears the date.
            val previousEventDate = previousEvent?.start
            val adapter = controller.playbackAdapter
            adapter.previousEventDate = previousEventDate
            // Follows the assignment so the refresh sees the new date.
            adapter.refresh()
        }
    }
}
