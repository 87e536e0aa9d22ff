/*
 * Whenever the player's rating state changes, logs the rating and uses Glide to load its image
 * into the playback fragment's eventDecorator. The image string is kept in selectedId and parsed
 * as a Uri. The request is sized to a square with the rating_icon_edge_size edge.
 */
package app.ui.bindings

import timber.log.Timber as Logger
import app.model2.Rating
import android.net.Uri.parse as parseUri
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class PlayerRatingBindJob(
    private val fragment: TvPlayerFragment,
    private val playbackFragment: TvPlaybackFragment,
) {
    suspend fun invokeSuspend() {
        PlayerFlows.distinct(fragment.playerViewModel.stateFlow.map { it.rating })
            .collect { rating: Rating? ->
                Logger.log("rating: %s", rating)
                // A null rating sets selectedId to null, so load receives null.
                playbackFragment.selectedId = rating?.image
                val request = playbackFragment.glide
                    .load(playbackFragment.selectedId?.let { parseUri(it) })
                val iconSize = playbackFragment.resources.getDimensionPixelSize(R.dimen.rating_icon_edge_size)
                request
                    .override(iconSize, iconSize)
                    .into(playbackFragment.eventDecorator)
                Unit
            }
    }
}
