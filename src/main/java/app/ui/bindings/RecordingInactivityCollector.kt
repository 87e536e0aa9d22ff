/*
 * Watches the recording player's playbackInactivityTimeout, logging each value that reaches the
 * collector and restarting the fragment's playback timeout when that value is positive.
 */
package app.ui.bindings

import timber.log.Timber as Logger
import eu.obvano.tv.fragments.RecordingPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class RecordingInactivityCollector(private val fragment: RecordingPlayerFragment) {

    suspend fun collect() {
        PlayerFlows.distinctUntilChanged(fragment.viewModel.stateFlow.map { value ->
            value.playbackInactivityTimeout
        }).collect { timeout ->
            Logger.log("playbackInactivityTimeout: $timeout")
            // Zero or negative values are only logged: for example, 30 resets the timeout, while a
            // following 0 does not.
            if (timeout > 0) {
                fragment.resetPlaybackTimeout()
            }
        }
    }
}
