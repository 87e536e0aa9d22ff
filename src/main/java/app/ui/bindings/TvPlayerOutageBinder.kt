/*
 * Shows or hides the playback background image according to the player view model's outage flag.
 * PlaybackOutageFlow turns the player state flow into a Boolean flow by relaying each state's
 * isOutageImageViewVisible through PlaybackOutageFlowCollector. bind collects that flow, wrapped
 * by PlayerFlows.wrap, and logs every value before applying it.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import android.view.View
import timber.log.Timber as Logger
import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class TvPlayerOutageBinder(
    private val fragment: TvPlayerFragment,
    private val viewHolder: TvPlaybackFragment
) {

    suspend fun bind() {
        PlayerFlows.wrap(PlaybackOutageFlow(fragment.playerViewModel.stateFlow)).collect {
            Logger.d("isOutageImageViewVisible: %b", it)
            // The ?. call skips the update while backgroundImageView is null; GONE rather than
            // INVISIBLE also frees the image's layout space.
            viewHolder.backgroundImageView?.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    // Maps each player state to whether the outage image is shown.
    class PlaybackOutageFlow(private val upstream: Flow<TvPlayerViewModel.PlayerState>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(PlaybackOutageFlowCollector(collector))
        }

        class PlaybackOutageFlowCollector(private val downstream: FlowCollector<Boolean>) :
            FlowCollector<TvPlayerViewModel.PlayerState> {

            override suspend fun emit(value: TvPlayerViewModel.PlayerState) {
                // Only the flag is forwarded, so equal flags from differing states are still each
                // emitted.
                downstream.emit(value.isOutageImageViewVisible)
            }
        }
    }
}
