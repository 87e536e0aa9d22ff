/*
 * Keeps the locked-asset placeholder in step with the player state. Each state is reduced to its
 * placeholder flag and repeated values are dropped, so the host view's visibility is set only when
 * the flag changes.
 */
package app.ui.bindings

import android.view.View
import app.viewmodels.PlayerViewModel2.PlayerState as PlayerUiState
import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Observes [PlayerUiState.isLockedAssetPlaceholderViewVisible] and shows/hides `lockedAssetPlaceholderView`.
 */
object LockedAssetPlaceholderBinder {
    /**
     * Suspends while collecting, so it returns only when the state flow completes or the calling
     * coroutine is cancelled.
     */
    suspend fun bind(fragment: TvPlayerFragment, host: TvPlaybackFragment) {
        fragment.playerViewModel.stateFlow
            .map { it.isLockedAssetPlaceholderViewVisible }
            .let { PlayerFlows.distinctUntilChanged(it) }
            .collect { visible ->
                Timber.d("isLockedAssetPlaceholderViewVisible: %b", visible)
                // GONE rather than INVISIBLE, so the hidden placeholder takes no layout space.
                host.lockedAssetPlaceholderView.visibility = if (visible) View.VISIBLE else View.GONE
            }
    }
}
