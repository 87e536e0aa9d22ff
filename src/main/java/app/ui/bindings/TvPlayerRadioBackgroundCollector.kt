/*
 * Shows or hides the playback placeholder view of TvPlaybackFragment using the radio-background
 * flag of the player view model state. The state comes from fragment, while the view belongs to
 * playbackFragment. Each flag comes through a lifecycle-aware flow and is logged at debug level
 * before it is applied.
 */
package app.ui.bindings

import android.view.View
import timber.log.Timber as Logger
import app.viewmodels.PlayerViewModel2
import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class TvPlayerRadioBackgroundCollector(
    private val fragment: TvPlayerFragment,
    private val playbackFragment: TvPlaybackFragment,
) {

    suspend fun collect() {
        fragment.getPlayerViewModel().stateFlow
            .asRadioBackgroundVisibilityChanges()
            .collect { isRadioBackgroundViewVisible ->
                Logger.debug("isRadioBackgroundViewVisible: %b", isRadioBackgroundViewVisible)
                // A hidden placeholder is set to GONE, not INVISIBLE, so it drops out of the
                // layout.
                playbackFragment.playbackPlaceholderView.visibility = if (isRadioBackgroundViewVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
    }

    private fun Flow<PlayerViewModel2.PlayerState>.asRadioBackgroundVisibilityChanges(): Flow<Boolean> {
        return PlayerFlows.lifecycleAware(map { state -> state.isRadioBackgroundViewVisible })
    }
}
