package app.ui.bindings

import timber.log.Timber as Logger
import android.net.Uri.parse as parseUri
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.VodPlayerFragment
import eu.obvano.tv.player.distinct
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collect

/**
 * distinct() stops a repeated rating value from triggering another image load.
 */
internal suspend fun VodPlayerFragment.bindRating() {
    playerViewModel.stateFlow.map { it.rating }.distinct().collect {
        Logger.d("rating: %s", it)
        // lastUrl is stored before loading, and the load reads it back, so a null image gives a
        // null source.
        playbackFragment.lastUrl = it?.image
        // The image is sized to a square edge taken from resources.
        val iconSize = playbackFragment.resources.getDimensionPixelSize(R.dimen.rating_icon_edge_size)
        playbackFragment.glide.load(playbackFragment.lastUrl?.let(::parseUri))
            .override(iconSize, iconSize)
            .into(playbackFragment.callbacks.value)
    }
}
