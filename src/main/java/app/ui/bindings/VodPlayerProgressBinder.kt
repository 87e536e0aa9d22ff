/*
 * Shows or hides the playback fragment's progress bar to match the progress flag of the VOD player
 * state.
 */
package app.ui.bindings

import app.viewmodels.VodPlayerViewModel.State as PlayerUiState
import eu.obvano.tv.fragments.VodPlayerFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Observes [PlayerUiState.isProgressBarVisible] and shows/hides the playback progress bar.
 */
object VodPlayerProgressBinder {
    /**
     * Suspends until the state flow completes or the calling coroutine is cancelled.
     */
    suspend fun bind(fragment: VodPlayerFragment) {
        // No distinct-until-changed step is applied here, so every emitted state calls show or
        // hide, even when the flag is unchanged.
        fragment.playerViewModel.stateFlow
            .map { it.isProgressBarVisible }
            .collect { visible ->
                Timber.d("isProgressBarVisible: %b", visible)
                if (visible) {
                    fragment.playbackFragment.progressBarManager.show()
                } else {
                    fragment.playbackFragment.progressBarManager.hide()
                }
            }
    }
}
