/*
 * Watches the VOD player's inactivity timeout in state, logging each wrapped value and asking the
 * fragment to schedule its playback timeout when positive.
 */
package app.ui.bindings

import timber.log.Timber as Logger
import eu.obvano.tv.fragments.VodPlayerFragment
import eu.obvano.tv.player.wrap
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class VodPlayerInactivityCollector(private val fragment: VodPlayerFragment) {

    suspend operator fun invoke() {
        fragment.playerViewModel.stateFlow
            .map { it.playbackInactivityTimeout }
            .wrap()
            .onEach {
                Logger.log("playbackInactivityTimeout: %d", it)

                // Zero or negative values schedule nothing here.
                if (it > 0) {
                    fragment.schedulePlaybackTimeout()
                }
            }
            .collect()
    }
}
