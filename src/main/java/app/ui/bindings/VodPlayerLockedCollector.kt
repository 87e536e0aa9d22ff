/*
 * Shows or hides the locked-asset placeholder view to match the player state's
 * isLockedAssetPlaceholderViewVisible flag, logging each value it receives.
 */
package app.ui.bindings

import kotlinx.coroutines.flow.collect
import android.view.View
import timber.log.Timber as Logger
import eu.obvano.tv.fragments.VodPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.map

class VodPlayerLockedCollector(private val fragment: VodPlayerFragment) {

    suspend fun collect() {
        PlayerFlows.distinctUntilChanged(fragment.playerViewModel.stateFlow.map { value ->
            value.isLockedAssetPlaceholderViewVisible
        }).collect { visible ->
            Logger.log("isLockedAssetPlaceholderViewVisible: %b", visible)
            // Hidden means GONE rather than INVISIBLE, so the placeholder takes up no layout space
            // while hidden.
            fragment.playbackFragment.lockedAssetPlaceholderView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
