/*
 * Whenever the rating changes, loads its image into the playback callbacks target at a fixed
 * square icon size.
 */
package app.ui.bindings

import kotlinx.coroutines.flow.collect
import timber.log.Timber as Logger
import android.net.Uri
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodPlayerFragment
import eu.obvano.tv.player.distinct
import kotlinx.coroutines.flow.map

internal suspend fun VodPlayerFragment.bindRating() {
    playerViewModel.stateFlow.map { it.rating }.distinct().collect {
        Logger.debug("rating: %s", it)
        // lastUrl is set before loading, so a null rating stores null and the load gets a null
        // Uri.
        playbackFragment.lastUrl = it?.image
        val iconSize = playbackFragment.resources.getDimensionPixelSize(R.dimen.rating_icon_edge_size)
        playbackFragment.glide.load(playbackFragment.lastUrl?.let(Uri::parse))
            .override(iconSize, iconSize)
            .into(playbackFragment.callbacks.value)
    }
}
