/*
 * Watches the player view model's playbackInactivityTimeout and logs each new distinct value.
 */
package app.ui.bindings

import eu.obvano.tv.fragments.TvPlayerFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import timber.log.Timber as Logger

class PlaybackInactivityCollector(private val fragment: TvPlayerFragment) {
    suspend fun collect() {
        fragment.playerViewModel.stateFlow.map { it.playbackInactivityTimeout }.distinctUntilChanged().collect {
            Logger.debug("playbackInactivityTimeout: %d", it)
            // Only a value above zero asks TvPlayerFragment to schedule the playback timeout; zero
            // or negative values are just logged.
            if (it > 0L) TvPlayerFragment.schedulePlaybackTimeout(fragment)

        }

    }

}
